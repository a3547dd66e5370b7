/*
 * Builds game-over screens directly over a GameHandlerNormal with a chosen score and credits, then
 * presses their buttons. Each test checks what is recorded in the stats and saved to disk, what
 * the spied play services receive, and which screen follows. over() starts a fresh game, sets the
 * grid and the like flag, and renders one frame. recorded() checks memory, play services and the
 * file together.
 */
package com.selrelix.screens;

import static com.selrelix.TestGame.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.inOrder;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.spy;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.scenes.scene2d.Stage;
import com.selrelix.TestGame;
import com.selrelix.helpers.AssetsLoader;
import com.selrelix.helpers.GameHandlerNormal;

import java.lang.reflect.Field;
import org.junit.jupiter.api.Test;
import org.mockito.InOrder;

class GameOverScreenTest {
    private TestGame t;
    private AssetsLoader.Stats stats;

    /** The game-over screen of a round that ended with this score and these credits. */
    private void over(int columns, int score, int credits, boolean canRewardedAd) {
        over(columns, score, credits, canRewardedAd, false);
    }

    /**
     * The column count picks the round's kind: the tests use 7 for ranked play and 5 or 4 for
     * training, which keeps no high score.
     */
    private void over(int columns, int score, int credits, boolean canRewardedAd, boolean liked) {
        t = TestGame.start();
        stats = t.game.loader.getStats();
        stats.setFbLike(liked);
        t.game.loader.setColumns(columns);
        t.game.loader.setRows(14);
        t.game.setScreen(new GameOverScreen(new GameHandlerNormal(t.game, score, credits, canRewardedAd), t.game));
        // One frame after setScreen lets the screen show its stage, so click() can find the
        // buttons.
        t.frames(1);
    }

    private void recorded(int score, int credits) {
        assertEquals(score, stats.getHighScore());
        assertEquals(credits, stats.getCreditsScore());
        assertEquals(credits, stats.getCredits());
        verify(t.play).submitScore(score);
        verify(t.play).submitCredits(credits);
        verify(t.play).unlockAchievement("achievement_scored_10");
        assertEquals(score, TestGame.saved().getHighScore());
        assertEquals(credits, TestGame.saved().getCredits());
    }

    @Test
    void replayAndMenuRecordTheRoundSaveAndMoveOn() {
        over(7, 12, 40, true);
        // Replay records the round and starts a new one at zero that still allows a rewarded ad.
        t.click("REPLAY\nSTART FROM 0");
        recorded(12, 40);
        assertInstanceOf(GameScreen.class, t.game.getScreen());
        GameHandlerNormal next = field(t.game.getScreen(), "gameHandler");
        assertEquals(0, next.getCurrentScore());
        assertEquals(0, next.getCredits());
        assertTrue(next.isCanRewardedAd());

        over(7, 12, 40, true);
        t.click("MENU");
        recorded(12, 40);
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());

        over(7, 12, 40, true);
        // BACK records the round and goes to the menu, just as MENU does.
        t.back();
        recorded(12, 40);
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
    }

    @Test
    void watchAdContinuesTheRoundOnceFromItsScoreAndCredits() throws ReflectiveOperationException {
        over(7, 12, 40, true);
        // The screen's stage is swapped for a spy to check that it is drawn before it is disposed
        // when the round continues.
        Stage stage = spy((Stage) field(t.game.getScreen(), "stage"));
        Field stageField = GameOverScreen.class.getDeclaredField("stage");
        stageField.setAccessible(true);
        stageField.set(t.game.getScreen(), stage);
        t.click("WATCH AD\nSTART FROM  SCORE: 12!");
        // The ad controller is asked for a rewarded ad; the round continues on the next frame.
        verify(t.ads).newRewarded(any());
        t.frames(1);
        assertInstanceOf(GameScreen.class, t.game.getScreen());
        InOrder order = inOrder(stage);
        order.verify(stage).draw();
        order.verify(stage).dispose();
        GameHandlerNormal continued = field(t.game.getScreen(), "gameHandler");
        assertEquals(12, continued.getCurrentScore());
        assertEquals(40, continued.getCredits());
        // onReward() reads 0 once the continued round has started.
        assertEquals(0, t.ads.onReward());
        assertEquals(0, stats.getHighScore(), "nothing is recorded before the round really ends");

        t.game.setScreen(new GameOverScreen(continued, t.game));
        assertNull(t.button("WATCH AD\nSTART FROM  SCORE: 12!"), "a continued round can't be continued again");
    }

    @Test
    void theLikeAddsThirtyPercentTrainingTakesAFifthAndKeepsNoHighScore() {
        // The like adds 30%: 57 × 1.3 = 74.1, kept as 74.
        over(7, 5, 57, false, true);
        t.click("MENU");
        assertEquals(74, stats.getCredits());
        assertEquals(5, stats.getHighScore());

        // Training keeps a fifth of the credits: 57 / 5 = 11.4, kept as 11, which is below the
        // best of 20 set before the click.
        over(5, 5, 57, false);
        stats.setCreditsScore(20);
        t.click("MENU");
        assertEquals(11, stats.getCredits());
        assertEquals(20, stats.getCreditsScore(), "only a better round beats the best credits");
        assertEquals(0, stats.getHighScore(), "training keeps no high score");
        verify(t.play).submitScore(5);

        // Like and training together turn 57 into 14, and 14 also becomes the best credits because
        // the stats start at 0.
        over(4, 5, 57, false, true);
        t.click("MENU");
        assertEquals(14, stats.getCredits());
        assertEquals(14, stats.getCreditsScore());
    }

    @Test
    void achievementsUnlockByScoreCreditsAndTime() {
        // Score 120, 300 credits and 3700 seconds pass every mark in the first list and fall short
        // of every mark in the second; the run time is set after the screen is built and still
        // counts when MENU is pressed.
        over(7, 120, 300, false);
        stats.setRunTime(3700);
        t.click("MENU");
        for (String unlocked : new String[]{"scored_10", "scored_50", "scored_100", "collect_100_credits",
                "collect_250_credits", "spend_30_minutes_ingame", "spend_1_hour_ingame"})
            verify(t.play).unlockAchievement("achievement_" + unlocked);
        for (String locked : new String[]{"scored_200", "collect_500_credits", "collect_1000_credits", "spend_5_hour_ingame"})
            verify(t.play, never()).unlockAchievement("achievement_" + locked);
    }
}
