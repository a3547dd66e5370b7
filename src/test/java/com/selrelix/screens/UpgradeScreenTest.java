/*
 * Opens the upgrade screen from the main menu with set credits. It checks buying coin chance and
 * birds, selecting a bird, the text listing what a bird still needs, saving on MENU or back, and
 * that the chosen bird plays the next ranked round. Private buttons, labels and the round's
 * character are read by reflection through TestGame.field.
 */
package com.selrelix.screens;

import static com.selrelix.TestGame.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.selrelix.TestGame;
import com.selrelix.characters.Duckydo;
import com.selrelix.helpers.AssetsLoader;
import com.selrelix.helpers.GameHandlerNormal;

import org.junit.jupiter.api.Test;

class UpgradeScreenTest {
    private TestGame t;
    private AssetsLoader.Stats stats;

    private void upgrades(int credits) {
        t = TestGame.start();
        stats = t.game.loader.getStats();
        stats.setCredits(credits);
        t.click("UPGRADES");
        assertInstanceOf(UpgradeScreen.class, t.game.getScreen());
        t.frames(1);
    }

    private TextButton button(String name) {
        return field(t.game.getScreen(), name);
    }

    private String label(String name) {
        return ((Label) field(t.game.getScreen(), name)).getText().toString();
    }

    @Test
    void creditsBuyCoinChanceAndABirdThatFliesTheNextRound() {
        upgrades(1100);
        assertEquals("1100", label("creditsLabel"));
        // Credits go from 1100 to 1095 and the chance to 14, so this step costs 5.
        t.click("Buy +3%");
        assertEquals(1095, stats.getCredits());
        assertEquals(14, stats.getBonusChance());
        assertEquals("1095", label("creditsLabel"));

        TextButton duckydo = button("selectDuckydo");
        // Duckydo costs 1000, taking credits from 1095 to 95. The first click buys it and shows
        // Select; the second selects it and turns Normird's button back to Select.
        t.click(duckydo);
        assertTrue(stats.isDuckydo());
        assertEquals(95, stats.getCredits());
        assertEquals("Select", duckydo.getText().toString());
        t.click(duckydo);
        assertEquals("Duckydo", stats.getCurrentCharacter());
        assertEquals("SELECTED", duckydo.getText().toString());
        assertEquals("Select", button("selectNormird").getText().toString());

        t.click("MENU");
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
        AssetsLoader.Stats saved = TestGame.saved();
        assertTrue(saved.isDuckydo());
        assertEquals(95, saved.getCredits());
        assertEquals(14, saved.getBonusChance());
        verify(t.play).unlockAchievement("achievement_unlock_duckydo");
        verify(t.ads).newInterstitial(any());

        // The ranked round started from the menu uses the bird just bought and selected.
        t.click("PLAY");
        t.click(" PLAY   RANKED");
        GameHandlerNormal round = field(t.game.getScreen(), "gameHandler");
        assertInstanceOf(Duckydo.class, field(round, "character"));
    }

    @Test
    void coinChanceIsChargedAtItsPriceBeforeItRises() {
        t = TestGame.start();
        stats = t.game.loader.getStats();
        stats.setBonusChance(13);
        stats.setCredits(224);
        t.click("UPGRADES");
        // At 13% a step costs 45, so 224 drops to 179 and the chance becomes 16. The next step
        // costs 180, one more than is left, so the second click changes nothing.
        t.click("Buy +3%");
        assertEquals(224 - 45, stats.getCredits());
        assertEquals(16, stats.getBonusChance());
        t.click("Buy +3%");
        assertEquals(179, stats.getCredits(), "the next step costs 180");
        assertEquals(16, stats.getBonusChance());
    }

    @Test
    void eachBirdNeedsItsOwnConditionsAndShowsWhatIsMissing() {
        upgrades(999);
        t.click(button("selectDuckydo"));
        // With 999 credits, Duckydo's label asks for 1 more, since it costs 1000.
        assertEquals("You need\n+ 1 credits\n +", label("duckydoConditions"));

        stats.setCredits(2000);
        stats.setHighScore(50);
        // Speerd costs 3000 and needs a high score of 75. At 2000 credits and 50 points both gaps
        // show, and each condition that is met drops its line. At 3500 and 75 it is bought,
        // leaving 500.
        t.click(button("selectSpeerd"));
        assertEquals("You need\n+ 1000 credits\n+ 25 high-score!", label("speerdConditions"));
        stats.setHighScore(80);
        t.click(button("selectSpeerd"));
        assertEquals("You need\n+ 1000 credits", label("speerdConditions"));
        stats.setCredits(3500);
        stats.setHighScore(50);
        t.click(button("selectSpeerd"));
        assertEquals("You need\n+ 25 high-score!", label("speerdConditions"));
        stats.setHighScore(75);
        t.click(button("selectSpeerd"));
        assertTrue(stats.isSpeerd());
        assertEquals(500, stats.getCredits());

        stats.setCredits(4000);
        stats.setCreditsScore(100);
        // Swaggy costs 5000 and needs a best credit score of 150, traced the same way. 4000 and
        // 100 show both gaps, and 6000 and 150 buy it, leaving 1000.
        t.click(button("selectSwaggy"));
        assertEquals("You need\n+ 1000 credits\n+ 50 highest credit", label("swaggyConditions"));
        stats.setCreditsScore(200);
        t.click(button("selectSwaggy"));
        assertEquals("You need\n+ 1000 credits\n", label("swaggyConditions"));
        stats.setCredits(6000);
        stats.setCreditsScore(100);
        t.click(button("selectSwaggy"));
        assertEquals("You need\n+50 highest credit", label("swaggyConditions"));
        stats.setCreditsScore(150);
        t.click(button("selectSwaggy"));
        assertTrue(stats.isSwaggy());
        assertEquals(1000, stats.getCredits());

        stats.setRunTime(3599);
        // Crabird needs a run time of at least 3600 and costs nothing. 3599 still shows the
        // condition, and once it is bought a second click selects it.
        t.click(button("selectCrabird"));
        assertEquals("You need\n+ ??? in-game time", label("crabirdConditions"));
        stats.setRunTime(3600);
        t.click(button("selectCrabird"));
        assertTrue(stats.isCrabird());
        assertEquals(1000, stats.getCredits(), "CraBUG costs no credits");
        t.click(button("selectCrabird"));
        assertEquals("Crabird", stats.getCurrentCharacter());

        // The back key saves just as MENU does.
        t.back();
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
        AssetsLoader.Stats saved = TestGame.saved();
        assertTrue(saved.isSpeerd() && saved.isSwaggy() && saved.isCrabird());
        assertEquals("Crabird", saved.getCurrentCharacter());

        t.click("UPGRADES");
        // Without the like, choosing Facebird returns to the main menu with the like dialog open.
        t.click(button("selectFaceBird"));
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
        assertNotNull(t.button("ok"), "Facebird needs the FB like, so its dialog opens");
    }
}
