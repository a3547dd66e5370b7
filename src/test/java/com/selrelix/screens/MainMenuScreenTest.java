/*
 * Drives the main menu through TestGame and checks the training column picker, the like and rate
 * dialogs with and without DummyAdsController, the sign-in button and its timed refresh, the
 * sign-in retry each screen makes on resume, and exit. Calls are checked with Mockito on t.play
 * and the mocked Gdx.net, and stored state through the live Stats object and TestGame.saved().
 */
package com.selrelix.screens;

import static com.selrelix.TestGame.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.junit.jupiter.api.Assertions.fail;
import static org.mockito.ArgumentMatchers.anyString;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.selrelix.TestGame;
import com.selrelix.helpers.AssetsLoader;
import com.selrelix.helpers.DummyAdsController;
import com.selrelix.helpers.GameHandlerNormal;

import org.junit.jupiter.api.Test;

class MainMenuScreenTest {
    private static final String CONNECTED = "CONNECTED TO GOOGLE SERVICES";
    private static final String DISCONNECTED = "DISCONNECTED FROM GOOGLE SERVICES";

    /** Opens the menu again and again until the rate dialog comes up. */
    private static void rateDialog(TestGame t) {
        // The menu is rebuilt and drawn for one frame, up to 1000 times. The helper returns on the
        // first opening that shows the dialog's don't remind button, and PLAY must be hidden
        // behind it.
        for (int i = 0; i < 1000; i++) {
            t.game.setScreen(new MainMenuScreen(t.game, false, false));
            t.frames(1);
            if (t.button("don't remind") != null) {
                assertNull(t.button("PLAY"));
                return;
            }
        }
        fail("no rate dialog");
    }

    @Test
    void trainingPlaysThreeToSixColumns() {
        TestGame t = TestGame.start();
        t.click("PLAY");
        TextButton training = field(t.game.getScreen(), "customPlay");
        assertEquals("TRAINING\n 5 COLUMNS", training.getText().toString());
        // From the starting 5, three - clicks would reach 2, but the label stops at 3. Four +
        // clicks from 3 would reach 7, but it stops at 6, so the picker stays within 3 to 6.
        for (int i = 0; i < 3; i++)
            t.click("-");
        assertEquals("TRAINING\n 3 COLUMNS", training.getText().toString());
        for (int i = 0; i < 4; i++)
            t.click("+");
        assertEquals("TRAINING\n 6 COLUMNS", training.getText().toString());
        t.click(training);
        assertInstanceOf(GameScreen.class, t.game.getScreen());
        // Choosing 6 columns starts a game with 6 columns and 14 rows and stops the menu music.
        assertEquals(6, t.game.loader.getColumns());
        assertEquals(14, t.game.loader.getRows());
        verify(t.game.loader.mainMenuLoop).stop();
    }

    @Test
    void theFbLikeDialogMarksTheLikeAndOpensThePage() {
        TestGame t = TestGame.start();
        AssetsLoader loader = t.game.loader;
        // The inactive like button opens a dialog that hides PLAY. Not now closes it and leaves
        // the like unset.
        t.click(loader.fbButtonDeactive);
        assertNull(t.button("PLAY"));
        t.click("not now");
        assertNotNull(t.button("PLAY"));
        assertNotNull(t.button(loader.fbButtonDeactive));
        assertFalse(loader.getStats().isFbLike());

        t.click(loader.fbButtonDeactive);
        // Ok stores the like, swaps in the active button, unlocks the achievement and opens a page
        // once. The active button then opens a page a second time.
        t.click("ok");
        assertTrue(loader.getStats().isFbLike());
        assertNotNull(t.button(loader.fbButtonActive));
        assertNull(t.button(loader.fbButtonDeactive));
        verify(t.play).unlockAchievement("achievement_unlock_facebird");
        verify(Gdx.net).openURI(anyString());
        t.click(loader.fbButtonActive);
        verify(Gdx.net, times(2)).openURI(anyString());
    }

    @Test
    void theRateDialogRatesOrWaitsOrStopsAsking() {
        TestGame t = TestGame.start();
        AssetsLoader.Stats stats = t.game.loader.getStats();
        rateDialog(t);
        // Not now leaves the game unrated, and after one more frame the menu is back with no
        // dialog.
        t.click("not now");
        assertFalse(stats.isRated());
        t.frames(1);
        assertNotNull(t.button("PLAY"));
        assertNull(t.button("don't remind"));

        rateDialog(t);
        t.click("ok");
        assertTrue(stats.isRated());
        verify(t.play).rateGame();

        stats.setRated(false);
        rateDialog(t);
        t.click("don't remind");
        assertTrue(stats.isRated());
        // There is still one rateGame call in total, so don't remind marks the game rated without
        // opening the rating again.
        verify(t.play).rateGame();
        for (int i = 0; i < 100; i++) {
            t.game.setScreen(new MainMenuScreen(t.game, false, false));
            t.frames(1);
            assertNull(t.button("don't remind"), "a rated game is not asked again");
        }
    }

    @Test
    void offlineTheLikeAndTheRatingStoreNothing() {
        // Built with DummyAdsController in place of the default ads controller. No sign-in happens
        // at start, and ok in the like and rate dialogs stores nothing and calls no rating.
        TestGame t = TestGame.start(new DummyAdsController());
        AssetsLoader loader = t.game.loader;
        verify(t.play, never()).signIn();
        t.click(loader.fbButtonDeactive);
        t.click("ok");
        assertFalse(loader.getStats().isFbLike());
        assertNotNull(t.button(loader.fbButtonDeactive));
        assertNull(t.button(loader.fbButtonActive));

        rateDialog(t);
        t.click("ok");
        assertFalse(loader.getStats().isRated());
        verify(t.play, never()).rateGame();
    }

    @Test
    void theSignInButtonShowsTheStateSignsOutAndIn() {
        TestGame t = TestGame.start();
        AssetsLoader.Stats stats = t.game.loader.getStats();
        // Start-up signs in once. The connected label signs out and clears canSignIn, and the
        // disconnected label signs in again and sets it.
        verify(t.play).signIn();
        t.click("PLAY");
        t.click(CONNECTED);
        verify(t.play).signOut();
        assertFalse(stats.isCanSignIn());
        t.click(DISCONNECTED);
        verify(t.play, times(2)).signIn();
        assertTrue(stats.isCanSignIn());
        assertNotNull(t.button(CONNECTED));

        // A sign-out made directly on t.play shows only after a timed check: the label is
        // unchanged after 60 frames and switched after 150 more.
        t.play.signOut();
        t.frames(60);
        assertNotNull(t.button(CONNECTED), "checked every 3 s");
        t.frames(150);
        assertNotNull(t.button(DISCONNECTED));
        assertNull(t.button(CONNECTED));
        // A sign-in found by the check also sets canSignIn back to true.
        stats.setCanSignIn(false);
        t.play.signIn();
        t.frames(200);
        assertNotNull(t.button(CONNECTED));
        assertTrue(stats.isCanSignIn());

        t.play.signOut();
        stats.setCanSignIn(false);
        clearInvocations(t.play);
        t.click("MENU");
        // Opening the menu with its third argument true calls signIn only when canSignIn is true.
        t.game.setScreen(new MainMenuScreen(t.game, false, true));
        verify(t.play, never()).signIn();
        stats.setCanSignIn(true);
        t.game.setScreen(new MainMenuScreen(t.game, false, true));
        verify(t.play).signIn();
    }

    @Test
    void everyScreenRetriesTheSignInOnceOnResume() {
        TestGame t = TestGame.start();
        t.game.loader.setColumns(7);
        t.game.loader.setRows(14);
        Screen[] screens = {new MainMenuScreen(t.game, false, false), new GameScreen(t.game, 0, 0, true),
                new GameOverScreen(new GameHandlerNormal(t.game, 0, 0, true), t.game), new HallOfFameScreen(t.game),
                new UpgradeScreen(t.game), new SettingsScreen(t.game), new HelpScreen(t.game), new CreditsScreen(t.game)};
        for (Screen screen : screens) {
            t.game.setScreen(screen);
            // Each screen, shown while signed out, gets two resume calls and must try to sign in
            // exactly once.
            t.play.signOut();
            clearInvocations(t.play);
            screen.resume();
            screen.resume();
            verify(t.play, times(1).description(screen.getClass().getSimpleName())).signIn();
        }
    }

    @Test
    void exitSavesTheStatsAndClosesTheGame() {
        TestGame t = TestGame.start();
        t.game.loader.getStats().setCredits(321);
        Application app = Gdx.app;
        // Gdx.app is swapped for a mock so exit can be checked without closing anything. It is
        // restored in finally for the tests that follow.
        Gdx.app = mock(Application.class);
        try {
            t.click("EXIT");
            verify(Gdx.app).exit();
        } finally {
            Gdx.app = app;
        }
        // The credits set before EXIT appear in the stored stats, so exit saves them.
        assertEquals(321, TestGame.saved().getCredits());
    }
}
