/*
 * Opens settings from the main menu and flips music, sound volume and vibration off, on and off
 * again. The live stats must change at each click, while the stored stats change only once MENU is
 * clicked.
 */
package com.selrelix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.clearInvocations;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;

import com.selrelix.TestGame;
import com.selrelix.helpers.AssetsLoader;

import org.junit.jupiter.api.Test;

class SettingsScreenTest {

    @Test
    void togglesSwitchMusicSoundAndVibrationAndMenuSavesThem() {
        TestGame t = TestGame.start();
        AssetsLoader loader = t.game.loader;
        AssetsLoader.Stats stats = loader.getStats();
        t.click(loader.settingsStyle);
        assertInstanceOf(SettingsScreen.class, t.game.getScreen());

        // Each toggle is one button whose style swaps with the state. musicPause mutes and pauses
        // the menu loop, fx100 sets volume 0 and fx0 sets 100, and vibrationOn turns vibration
        // off.
        t.click(loader.musicPauseStyle);
        assertFalse(stats.isNotMuted());
        verify(loader.mainMenuLoop).pause();
        assertNotNull(t.button(loader.musicPlayStyle));
        t.click(loader.musicPlayStyle);
        assertTrue(stats.isNotMuted());
        t.click(loader.musicPauseStyle);

        t.click(loader.fx100ButtonStyle);
        assertEquals(0, stats.getVolumeLevel());
        t.click(loader.fx0ButtonStyle);
        assertEquals(100, stats.getVolumeLevel());
        t.click(loader.fx100ButtonStyle);

        t.click(loader.vibrationOnStyle);
        assertFalse(stats.isVibration());
        t.click(loader.vibrationOffStyle);
        assertTrue(stats.isVibration());
        t.click(loader.vibrationOnStyle);

        assertTrue(TestGame.saved().isNotMuted(), "the toggles alone save nothing");
        // Only calls after this point count, so a muted return to the menu must not start the
        // loop.
        clearInvocations(loader.mainMenuLoop);
        t.click("MENU");
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());
        verify(loader.mainMenuLoop, never()).play();
        AssetsLoader.Stats saved = TestGame.saved();
        assertFalse(saved.isNotMuted());
        assertEquals(0, saved.getVolumeLevel());
        assertFalse(saved.isVibration());
    }
}
