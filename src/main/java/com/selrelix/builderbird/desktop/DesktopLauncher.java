/*
 * Starts the game on the LWJGL3 desktop backend, giving it the desktop ad and play-services
 * handlers.
 */
package com.selrelix.builderbird.desktop;

import com.badlogic.gdx.backends.lwjgl3.Lwjgl3Application;
import com.badlogic.gdx.backends.lwjgl3.Lwjgl3ApplicationConfiguration;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.helpers.AssetsLoader;

public class DesktopLauncher {
    public static void main(String[] arg) {
        Lwjgl3ApplicationConfiguration config = new Lwjgl3ApplicationConfiguration();
        // The window matches the camera's width and height exactly, so one window pixel is one
        // world unit.
        config.setWindowedMode(AssetsLoader.CAMERA_WIDTH, AssetsLoader.CAMERA_HEIGHT);
        new Lwjgl3Application(new BuilderBird(new DesktopAdsController(), new DesktopPlayServicesHandler()), config);
    }
}
