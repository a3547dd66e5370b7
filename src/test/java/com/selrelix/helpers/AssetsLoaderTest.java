/*
 * Checks the loader's save file: defaults written for a new player, changed stats round-tripped
 * through the Base64-encoded JSON file, and older save files read into the current one. Each test
 * boots first, which deletes every save name, so each starts with no file on disk. Stats are read
 * back through TestGame.saved(), which shows what the file holds rather than what a loader has in
 * memory.
 */
package com.selrelix.helpers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Base64Coder;
import com.selrelix.TestGame;
import com.selrelix.builderbird.desktop.DesktopAdsController;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class AssetsLoaderTest {

    @BeforeEach
    void freshMachine() {
        TestGame.boot(new DesktopAdsController());
    }

    @Test
    void newPlayerGetsTheDefaults() {
        AssetsLoader.Stats stats = TestGame.saved();
        assertEquals(0, stats.getCredits());
        assertEquals(0, stats.getHighScore());
        assertEquals(0, stats.getCreditsScore());
        assertEquals(0, stats.getRunTime());
        assertEquals("Normird", stats.getCurrentCharacter());
        assertEquals(11, stats.getBonusChance());
        assertEquals(100, stats.getVolumeLevel());
        assertTrue(stats.isVibration() && stats.isNotMuted() && stats.isCanSignIn());
        assertFalse(stats.isFbLike() || stats.isRated() || stats.isSpeerd() || stats.isCrabird() || stats.isSwaggy() || stats.isDuckydo());
        // Loading with no save present writes one, so the defaults are on disk before any
        // saveStats() call.
        assertTrue(Gdx.files.local("BB_stats_2_6").exists());
    }

    @Test
    void savedStatsReadBackTheSameFromBase64Json() {
        AssetsLoader loader = new AssetsLoader();
        loader.loadGame();
        AssetsLoader.Stats stats = loader.getStats();
        stats.setCredits(1234);
        stats.setHighScore(77);
        // A fractional run time checks that a float survives the JSON text unchanged.
        stats.setRunTime(3601.5f);
        stats.setCurrentCharacter("Crabird");
        stats.setSwaggy(true);
        stats.setNotMuted(false);
        loader.saveStats(stats);

        // Decoding the Base64 text shows the JSON exactly as written, including the space the
        // writer puts after a colon.
        String json = Base64Coder.decodeString(Gdx.files.local("BB_stats_2_6").readString());
        assertTrue(json.contains("\"highScore\": 77"), json);
        AssetsLoader.Stats read = TestGame.saved();
        assertEquals(1234, read.getCredits());
        assertEquals(77, read.getHighScore());
        assertEquals(3601.5f, read.getRunTime());
        assertEquals("Crabird", read.getCurrentCharacter());
        assertTrue(read.isSwaggy());
        assertFalse(read.isNotMuted());
    }

    @Test
    void oldSavesAreMigratedAndDeleted() {
        for (String version : new String[]{"2_4", "2_5"}) {
            AssetsLoader loader = new AssetsLoader();
            loader.loadGame();
            loader.getStats().setHighScore(42);
            loader.getStats().setSwaggy(true);
            loader.getStats().setDuckydo(true);
            // Each pass first saves in the current format, then renames that file to an older save
            // name, so the next load finds only the old file.
            loader.saveStats(loader.getStats());
            FileHandle old = Gdx.files.local("BB_stats_" + version);
            Gdx.files.local("BB_stats_2_6").moveTo(old);

            AssetsLoader.Stats migrated = TestGame.saved();
            assertEquals(42, migrated.getHighScore());
            // a 2.4 save had no Swaggy or Duckydo yet, a 2.5 save keeps them
            assertEquals(version.equals("2_5"), migrated.isSwaggy());
            assertEquals(version.equals("2_5"), migrated.isDuckydo());
            // The old file is removed and the current one written, so after migration only the
            // current save remains.
            assertFalse(old.exists());
            assertTrue(Gdx.files.local("BB_stats_2_6").exists());
        }
    }
}
