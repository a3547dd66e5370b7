package com.selrelix.builderbird;

import com.badlogic.gdx.Game;
import com.selrelix.helpers.AdsController;
import com.selrelix.helpers.AssetsLoader;
import com.selrelix.helpers.PlayServicesHandler;
import com.selrelix.screens.SplashScreen;

/**
 * The game itself. Holds the loader and the host's ad and play services, which every screen reads.
 */
public class BuilderBird extends Game {
    public AssetsLoader loader;
    public AdsController adsController;
    public PlayServicesHandler playServicesHandler;

    public BuilderBird(AdsController adsController, PlayServicesHandler playServicesHandler) {
        this.adsController = adsController;
        this.playServicesHandler = playServicesHandler;
    }

    /**
     * The loader builds a SpriteBatch, so it is made here, once the GL context exists.
     */
    @Override
    public void create() {
        loader = new AssetsLoader();
        setScreen(new SplashScreen(this));
    }

    @Override
    public void dispose() {
        super.dispose();
        loader.dispose();
    }
}
