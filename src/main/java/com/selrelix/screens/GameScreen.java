/*
 * Runs one play session. Each frame clears the screen, updates the camera and, depending on the
 * state, either advances and draws the game through GameHandlerNormal or draws the frozen game
 * under a "!KLIK!" prompt until the player touches. show() and pause() both put the screen in
 * PAUSE, so play starts only after a touch, and runtime restarts from 0 at that moment. playTime
 * counts only PLAY frames and is added to the saved run time in hide().
 */
package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.helpers.GameHandlerNormal;

public class GameScreen implements Screen {
    private BuilderBird game;

    private GameHandlerNormal gameHandler;
    /**
     * Grows every frame, paused or not, and is reset to 0 by the touch that starts play; the
     * handler's render receives it.
     */
    private float runtime;
    private float playTime;

    private GlyphLayout layoutKlik;
    private String textKlik;
    private float textKlikWidth;

    private GameState currentState;
    private enum GameState {
        PAUSE, PLAY
    }

    private boolean canRelog;

    public GameScreen(BuilderBird game, int score, int credits, boolean canRewardedAd) {
        this.game = game;
        gameHandler = new GameHandlerNormal(game, score, credits, canRewardedAd);
    }

    @Override
    public void show() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        this.pause();
        layoutKlik = new GlyphLayout();
        textKlik = "!KLIK!";
        layoutKlik.setText(game.loader.fontPassero140, textKlik);
        textKlikWidth = layoutKlik.width;

        canRelog = true;
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.loader.camera.update();

        runtime += delta;

        renderStates(delta);
    }

    private void renderStates(float delta) {
        switch (currentState) {
            case PLAY:
                playTime += delta;
                gameHandler.update(delta);
                gameHandler.render(delta, runtime);
                // Runs after update and render on each PLAY frame, so it sees the state this frame
                // just drew.
                gameHandler.ifDie(delta);
                break;

            case PAUSE:
                gameHandler.render(delta, runtime);

                game.loader.batch.begin();
                // Centres the prompt on x = 270 by moving it left by half the width that show()
                // measured once.
                game.loader.fontPassero140.draw(game.loader.batch, textKlik, 270f - textKlikWidth / 2f, 320f);
                game.loader.batch.end();

                if (Gdx.input.justTouched()) {
                    currentState = GameState.PLAY;
                    runtime = 0;
                }
                break;
        }
    }

    @Override
    public void resize(int width, int height) {
    }

    @Override
    public void pause() {
        currentState = GameState.PAUSE;
    }

    @Override
    public void resume() {
        if (game.loader.getStats().isCanSignIn() && game.adsController.isNetConnection() && canRelog) {
            canRelog = false;
            game.playServicesHandler.signIn();
        }
    }

    @Override
    public void hide() {
        game.loader.getStats().setRunTime(game.loader.getStats().getRunTime() + playTime);
        // Submits whole milliseconds, so 12.345 s becomes 12345, and only when the loader's
        // columns is 7.
        if (game.loader.columns == 7) game.playServicesHandler.submitTime((int) (playTime * 1000));
        this.dispose();
    }

    @Override
    public void dispose() {

    }
}
