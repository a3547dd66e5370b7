/*
 * Walks from the main menu into the rankings screen. Each of its four image buttons is found by
 * the style AssetsLoader gives it and must call its own board or achievement method on the mocked
 * play services t.play, and MENU must lead back to the main menu.
 */
package com.selrelix.screens;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.mockito.Mockito.verify;

import com.selrelix.TestGame;
import com.selrelix.helpers.AssetsLoader;

import org.junit.jupiter.api.Test;

class HallOfFameScreenTest {

    @Test
    void rankingsOpenTheOnlineBoardsAndGoBackToTheMenu() {
        TestGame t = TestGame.start();
        AssetsLoader loader = t.game.loader;
        t.click("RANKINGS");
        assertInstanceOf(HallOfFameScreen.class, t.game.getScreen());
        t.frames(1);
        t.click(loader.highscoreRankButtonStyle);
        verify(t.play).showScore();
        t.click(loader.creditRankButtonStyle);
        verify(t.play).showCredits();
        t.click(loader.achievementStyleButton);
        verify(t.play).showAchievement();
        t.click(loader.timeRankButtonStyle);
        verify(t.play).showTime();
        t.click("MENU");
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
    }
}
