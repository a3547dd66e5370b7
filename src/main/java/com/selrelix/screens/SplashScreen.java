/*
 * Shows a loading splash while the game's assets load. The constructor loads the splash graphics
 * and starts the main load; each frame render() draws a background, a spinning image and a
 * percentage taken from the asset manager, then advances loading. When AssetManager.update()
 * reports that loading is finished, the loaded assets are collected and the main menu replaces
 * this screen.
 */
package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.selrelix.builderbird.BuilderBird;

public class SplashScreen implements Screen {
    private float rotation;
    private BuilderBird game;
    private GlyphLayout layout;

    public SplashScreen(BuilderBird game) {
        this.game = game;
        // The splash assets are loaded before anything else so that the first render() has its
        // background, image and font available.
        game.loader.loadSplashScreen();
        layout = new GlyphLayout();
        game.loader.loadGame();
    }

    @Override
    public void show() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
    }

    private void renderBackground() {
        game.loader.batch.disableBlending();
        game.loader.batch.draw(game.loader.splashBackground, 0, 0, game.loader.camera.viewportWidth, game.loader.camera.viewportHeight);
        game.loader.batch.enableBlending();
        // The image is centred horizontally with its bottom at one fifth of the viewport height
        // and rotates about its own centre. The width is halved by integer division, so a 101-wide
        // region starts 50 units left of centre.
        game.loader.batch.draw(game.loader.splashGifTextureRegion,
                (game.loader.camera.viewportWidth / 2f - (game.loader.splashGifTextureRegion.getRegionWidth() / 2)), game.loader.camera.viewportHeight / 5f, game.loader.splashGifTextureRegion.getRegionWidth() / 2,
                game.loader.splashGifTextureRegion.getRegionHeight() / 2,
                game.loader.splashGifTextureRegion.getRegionWidth(),
                game.loader.splashGifTextureRegion.getRegionHeight(),
                1, 1, rotation);
    }

    private void renderText() {
        // Truncates the 0–1 progress to a whole percent: 0.456 becomes "45%".
        String progress = Integer.toString((int) (game.loader.assetManager.getProgress() * 100)) + "%";
        layout.setText(game.loader.fontStandard,progress);
        float textWidth = layout.width;
        float textHeight = layout.height;
        // The font draws from the top of the text, so a top at the image's centre plus half the
        // text height centres the percentage on the spinning image.
        game.loader.fontStandard.draw(game.loader.batch, (int) (game.loader.assetManager.getProgress() * 100) + "%", game.loader.camera.viewportWidth / 2f - textWidth / 2,game.loader.camera.viewportHeight / 5f + (game.loader.splashGifTextureRegion.getRegionHeight() / 2) + textHeight / 2);
    }

    private void updateAndCheck() {
        // The angle changes by a fixed 4 degrees per frame, ignoring delta, so the spin speed
        // depends on the frame rate.
        rotation -= 4;
        // Each call loads a further part of the queued assets and returns true only when all of
        // them are loaded.
        if (game.loader.assetManager.update()) {
            game.loader.getAssets();
            game.setScreen(new MainMenuScreen(game, false, true));
        }

    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.loader.batch.begin();
        renderBackground();
        renderText();
        game.loader.batch.end();
        // Loading advances after batch.end(), so a switch to the main menu never happens while
        // this batch is still open.
        updateAndCheck();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void hide() {
        dispose();
    }

    @Override
    public void dispose() {

    }
}
