/*
 * Pages through the help screen from the main menu. Each > click must raise klikCounter, read by
 * reflection, by one from 0 to 4. The first page shows no < and the fifth no >, and both MENU and
 * the back key must return to the main menu.
 */
package com.selrelix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.selrelix.TestGame;

import org.junit.jupiter.api.Test;

class HelpScreenTest {

    @Test
    void fivePagesTurnWithTheArrowsAndMenuOrBackReturns() {
        TestGame t = TestGame.start();
        t.click("HELP");
        assertInstanceOf(HelpScreen.class, t.game.getScreen());
        assertNull(t.button("<"), "the first page has no way back");
        for (int page = 1; page < 5; page++) {
            t.click(">");
            t.frames(1);
            assertEquals(page, (int) TestGame.field(t.game.getScreen(), "klikCounter"));
        }
        assertNull(t.button(">"), "the fifth page is the last");
        // Four < clicks take the counter from 4 back to 0.
        for (int page = 3; page >= 0; page--)
            t.click("<");
        assertNull(t.button("<"));
        assertNotNull(t.button(">"));

        t.click("MENU");
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
        t.click("HELP");
        t.back();
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
    }
}
