/*
 * Pages through five help pictures with captions. klikCounter, from 0 to 4, is the page. The >
 * button raises it and the < button lowers it; each removes itself at the last or first page and
 * re-adds the other. renderBackground picks the region help1 to help5 and its caption from that
 * value. show() builds the stage and buttons, starting on page 0 with only > and MENU visible, and
 * tints and scales the shared fontStandard; hide() restores that font and disposes the stage. MENU
 * or the device BACK key returns to the main menu.
 */
package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.helpers.AssetsLoader;

public class HelpScreen implements Screen {
    private BuilderBird game;
    private Stage stage;

    private TextButton next;
    private TextButton back;
    private TextButton menu;
    /**
     * The current page, kept in 0..4 by removing > at 4 and < at 0, so neither button can step
     * past the ends.
     */
    private int klikCounter;

    private boolean canRelog;

    public HelpScreen(BuilderBird game) {
        this.game = game;
    }

    private void setButtons() {
        next = new TextButton(">", game.loader.shortButtonStyle);
        next.setWidth(game.loader.camera.viewportWidth / 8f);
        next.setHeight(game.loader.camera.viewportHeight / 18f);
        // > sits in the bottom-right corner and < in the bottom-left, both an eighth of the width
        // and an eighteenth of the height.
        next.setPosition(AssetsLoader.CAMERA_WIDTH - next.getWidth(), 0);

        back = new TextButton("<", game.loader.shortButtonStyle);
        back.setWidth(game.loader.camera.viewportWidth / 8f);
        back.setHeight(game.loader.camera.viewportHeight / 18f);
        back.setPosition(0, next.getY());

        menu = new TextButton("MENU", game.loader.shortButtonStyle);
        menu.setWidth(game.loader.camera.viewportWidth / 3f);
        menu.setHeight(game.loader.camera.viewportHeight / 18f);
        // MENU is centred on x = 270, between the two arrows.
        menu.setPosition(270f - menu.getWidth() / 2f, 0);
    }

    private void buttonListeners() {
        next.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                klikCounter++;
                // From page 3 a click gives 4, the last page, so > leaves the stage.
                if (klikCounter == 4) next.remove();
                // getStage() is null only while < is off the stage, so this re-adds it once after
                // leaving page 0 and never adds it twice.
                if (back.getStage() == null) stage.addActor(back);
                event.handle();
            }
        });

        back.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                klikCounter--;
                // Mirrors the > listener: at page 0 < is removed, and > is re-added if it had been
                // removed at page 4.
                if (klikCounter == 0) back.remove();
                if (next.getStage() == null) stage.addActor(next);
                event.handle();
            }
        });

        menu.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.setScreen(new MainMenuScreen(game, false, false));
                event.handle();
            }
        });
    }

    private void showButtons() {
        // < is left off at the start because the screen opens on page 0.
        stage.addActor(next);
        stage.addActor(menu);
    }

    @Override
    public void show() {
        Gdx.gl.glClearColor(0, 0, 0, 1);
        stage = new Stage(new StretchViewport(game.loader.camera.viewportWidth, game.loader.camera.viewportHeight));
        setButtons();
        buttonListeners();
        showButtons();
        Gdx.input.setInputProcessor(stage);

        // Reset on each show so a return visit starts again from the first page.
        klikCounter = 0;

        canRelog = true;

        // fontStandard belongs to the shared loader, so hide() must undo this red, double-size
        // setting or other screens would inherit it.
        game.loader.fontStandard.setColor(Color.RED);
        game.loader.fontStandard.getData().setScale(2f, 2f);
    }

    private void renderBackground() {
        game.loader.batch.begin();

        game.loader.batch.disableBlending();
        game.loader.batch.enableBlending();

        // Each page draws its picture across the full camera area, then its caption in
        // fontPassero33 at a position relative to the viewport.
        if (klikCounter == 0) {
            game.loader.batch.draw(game.loader.backgroundsPack.findRegion("help1"), 0, 0, AssetsLoader.CAMERA_WIDTH, AssetsLoader.CAMERA_HEIGHT);
            game.loader.fontPassero33.draw(game.loader.batch,
                    "to fly up", game.loader.camera.viewportWidth / 3f, game.loader.camera.viewportHeight / 5f);
        }

        else if (klikCounter == 1) {
            game.loader.batch.draw(game.loader.backgroundsPack.findRegion("help2"), 0, 0, AssetsLoader.CAMERA_WIDTH, AssetsLoader.CAMERA_HEIGHT);
            game.loader.fontPassero33.draw(game.loader.batch,
                    "Get points", game.loader.camera.viewportWidth / 2f - 15, game.loader.camera.viewportHeight / 3f * 2f);
            game.loader.fontPassero33.draw(game.loader.batch,
                    "by bouncing off the walls", game.loader.camera.viewportWidth / 7f - 15, game.loader.camera.viewportHeight / 9f * 4f);
        }

        else if (klikCounter == 2) {
            game.loader.batch.draw(game.loader.backgroundsPack.findRegion("help3"), 0, 0, AssetsLoader.CAMERA_WIDTH, AssetsLoader.CAMERA_HEIGHT);
            game.loader.fontPassero33.draw(game.loader.batch,
                    "Make eggs safe\nby organizing them in FULL ROWS!", game.loader.camera.viewportWidth / 10f, game.loader.camera.viewportHeight / 10f * 3f);
        }

        else if (klikCounter == 3) {
            game.loader.batch.draw(game.loader.backgroundsPack.findRegion("help4"), 0, 0, AssetsLoader.CAMERA_WIDTH, AssetsLoader.CAMERA_HEIGHT);
            game.loader.fontPassero33.draw(game.loader.batch,
                    "Do not get close to\nlightning, ground and FOXES!", game.loader.camera.viewportWidth / 6f, game.loader.camera.viewportHeight / 3f);
        }

        else if (klikCounter == 4) {
            game.loader.batch.draw(game.loader.backgroundsPack.findRegion("help5"), 0, 0, AssetsLoader.CAMERA_WIDTH, AssetsLoader.CAMERA_HEIGHT);
            game.loader.fontPassero33.draw(game.loader.batch,
                    "Remember to\ncollect bonuses!", game.loader.camera.viewportWidth / 2f - 15, game.loader.camera.viewportHeight / 2f);
        }

        game.loader.batch.end();
    }

    private void backPress() {
        // Checked after drawing each frame; the BACK key does the same as MENU, including the
        // click sound.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)) {
            game.loader.click.play(game.loader.getStats().getVolumeLevel());
            game.setScreen(new MainMenuScreen(game, false, false));
        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // The stage acts before drawing, and the pages are drawn before stage.draw() so the
        // buttons appear over them.
        stage.act();
        renderBackground();
        stage.draw();

        backPress();
    }

    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Allows at most one sign-in attempt per visit, gated on the stats setting and a network
        // connection reported by the ads controller.
        if (game.loader.getStats().isCanSignIn() && game.adsController.isNetConnection() && canRelog) {
            canRelog = false;
            game.playServicesHandler.signIn();
        }
    }

    @Override
    public void hide() {
        game.loader.fontStandard.setColor(Color.WHITE);
        game.loader.fontStandard.getData().setScale(1f, 1f);
        this.dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
