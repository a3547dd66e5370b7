/*
 * Shows a full-screen credits picture and returns to the main menu on any tap or the back key,
 * playing the click sound at the saved volume.
 */
package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.selrelix.builderbird.BuilderBird;

public class CreditsScreen implements Screen {
    private BuilderBird game;

    private  boolean canRelog;
    public CreditsScreen(BuilderBird game){
        this.game = game;
    }

    @Override
    public void show() {
        Gdx.gl.glClearColor(0,0,0,1);
        // Reset on each show so that resume tries a sign-in at most once per visit.
        canRelog = true;
    }

    private void inputHandler(){
        if (Gdx.input.justTouched() || Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            game.setScreen(new MainMenuScreen(game, false, false));
            game.loader.click.play(game.loader.getStats().getVolumeLevel());

        }
    }

    private void renderBackground(){
        game.loader.batch.begin();
        // The background covers the whole viewport, so blending is off while it is drawn. Blending
        // is turned back on before end so later users of the shared batch still blend.
        game.loader.batch.disableBlending();

        game.loader.batch.draw(game.loader.backgroundsPack.findRegion("creditsBackground"), 0, 0, game.loader.camera.viewportWidth, game.loader.camera.viewportHeight);
        game.loader.batch.enableBlending();
        game.loader.batch.end();
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        inputHandler();
        renderBackground();
    }

    @Override
    public void resize(int width, int height) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Signs in only when the stats allow it and the ads controller reports a connection.
        if (game.loader.getStats().isCanSignIn()&&game.adsController.isNetConnection() &&canRelog){
            canRelog= false;
            game.playServicesHandler.signIn();
        }
    }

    @Override
    public void hide() {

    }

    @Override
    public void dispose() {

    }
}
