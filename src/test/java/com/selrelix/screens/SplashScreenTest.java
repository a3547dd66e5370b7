/*
 * Boots the game with DesktopAdsController and lets the splash screen run frame by frame until it
 * hands over to the main menu. It then checks that loading finished, that the expected atlas
 * regions and every public AssetsLoader field exist, and that the menu music and falling objects
 * are running.
 */
package com.selrelix.screens;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.Mockito.atLeastOnce;
import static org.mockito.Mockito.verify;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.selrelix.TestGame;
import com.selrelix.builderbird.desktop.DesktopAdsController;
import com.selrelix.helpers.AssetsLoader;
import com.selrelix.objects.FallingObject;

import java.lang.reflect.Field;
import java.util.ArrayList;
import org.junit.jupiter.api.Test;

class SplashScreenTest {

    @Test
    void splashLoadsEveryAssetThenOpensTheMenu() throws Exception {
        // create() is called by hand after boot, and the first screen must be the splash.
        TestGame t = TestGame.boot(new DesktopAdsController());
        t.game.create();
        AssetsLoader loader = t.game.loader;
        assertInstanceOf(SplashScreen.class, t.game.getScreen());
        float progress = 0;
        // Progress may never drop between frames and must reach 1 by the time the menu replaces
        // the splash.
        while (t.game.getScreen() instanceof SplashScreen) {
            assertTrue(loader.assetManager.getProgress() >= progress);
            progress = loader.assetManager.getProgress();
            t.frames(1);
        }
        assertEquals(1f, loader.assetManager.getProgress());
        assertInstanceOf(MainMenuScreen.class, t.game.getScreen());

        for (String region : ("lightning1 lightning2 lightning3 fox1 fox2 fox3 fox4 hatchling1 hatchling2 hatchling3 hatchling4"
                + " snowflake1 pole egg1 coin1 dialagueWindow1 stats0 stats1 stats2 stats3").split(" "))
            assertNotNull(loader.spritesPack.findRegion(region), region);
        // Six birds with frames 0 to 3 each, 24 regions in all.
        for (String bird : "normird facebird duckydo speerd swaggy crabird".split(" "))
            for (int i = 0; i < 4; i++)
                assertNotNull(loader.spritesPack.findRegion(bird + i), bird + i);
        for (String region : ("background1 background2 background3 background4 background5 background6 mainMenuBackground"
                + " creditsBackground rankingBackground settingsBackground upgradeBackground help1 help2 help3 help4 help5").split(" "))
            assertNotNull(loader.backgroundsPack.findRegion(region), region);
        // Reflection covers every public AssetsLoader field. Button styles must have an up
        // drawable and a font, and every other field except game must be non-null.
        for (Field field : AssetsLoader.class.getFields())
            if (field.getType() == TextButton.TextButtonStyle.class) {
                TextButton.TextButtonStyle style = (TextButton.TextButtonStyle) field.get(loader);
                assertNotNull(style.up, field.getName());
                assertNotNull(style.font, field.getName());
            } else if (!field.getName().equals("game"))
                assertNotNull(field.get(loader), field.getName());

        verify(loader.mainMenuLoop).setLooping(true);
        verify(loader.mainMenuLoop, atLeastOnce()).play();
        // The first falling object must move within one frame of the menu.
        ArrayList<FallingObject> flakes = TestGame.field(t.game.getScreen(), "fallingObject");
        Vector2 before = flakes.get(0).getPosition().cpy();
        t.frames(1);
        assertNotEquals(before, flakes.get(0).getPosition());
    }
}
