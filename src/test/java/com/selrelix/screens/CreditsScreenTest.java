/*
 * Opens the credits screen from the main menu's logo button, checks that it stays open over a few
 * frames, and checks that both a screen tap and the BACK key return to the main menu.
 */
package com.selrelix.screens;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;

import com.selrelix.TestGame;

import org.junit.jupiter.api.Test;

class CreditsScreenTest {

    @Test
    void theLogoOpensTheCreditsAndATapOrBackReturns() {
        TestGame t = TestGame.start();
        // The logo button is found by its style.
        t.click(t.game.loader.logoButtonStyle);
        assertInstanceOf(CreditsScreen.class, t.game.getScreen());
        t.frames(3);
        assertInstanceOf(CreditsScreen.class, t.game.getScreen());
        t.tap();
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());

        t.click(t.game.loader.logoButtonStyle);
        t.back();
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
    }
}
