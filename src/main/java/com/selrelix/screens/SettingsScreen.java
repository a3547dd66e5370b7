/*
 * Shows a settings screen with on/off toggles for music, sound effects and vibration, plus a
 * button back to the main menu. show() rebuilds the stage and every button on each entry, attaches
 * click handlers, and adds only one button of each toggle pair, chosen from the shared stats. Each
 * pair sits at one position, so clicking a button swaps it for its partner and writes the new
 * setting back to the stats. Nothing is saved until the back button saves the stats and switches
 * screens. hide() disposes the stage, which is why show() must create a fresh one each time.
 */
package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrelix.builderbird.BuilderBird;

public class SettingsScreen implements Screen {
    /**
     * Set true on each show() and cleared after the first sign-in attempt in resume(), so at most
     * one attempt is made per visit to this screen.
     */
    private boolean canRelog;
    /**
     * Recreated in every show() and disposed in hide(), so it is only valid while this screen is
     * shown.
     */
    private Stage stage;
    private BuilderBird game;
    /**
     * Each toggle has an on and an off button at the same position; exactly one of each pair is on
     * the stage at a time.
     */
    private TextButton vibButtonOn, vibButtonOff, musicButtonOn, musicButtonOff, fxButtonOn, fxButtonOff, backButton;

    public SettingsScreen(BuilderBird game) {
        this.game = game;
    }

    @Override
    public void show() {
        // The order matters: the stage must exist before buttons are added to it, and the buttons
        // must exist before listeners are attached or showButtons() runs, or these calls hit null
        // fields.
        setLayouts();
        setButtons();
        buttonListeners();
        showButtons();
        // Routes touches to the stage just built; the previous screen's stage no longer receives
        // input.
        Gdx.input.setInputProcessor(stage);
        Gdx.gl.glClearColor(33 / 255f, 33 / 255f, 33 / 255f, 1f);
        // Re-arms the one-time sign-in attempt in resume() for this visit.
        canRelog = true;
    }

    private void setLayouts() {
        // The world size is taken from the shared camera's viewport, so button coordinates below
        // are in those units whatever the screen's pixel size.
        stage = new Stage(new StretchViewport(game.loader.camera.viewportWidth, game.loader.camera.viewportHeight));
    }

    private void setButtons() {
        vibButtonOn = new TextButton("", game.loader.vibrationOnStyle);
        vibButtonOn.setWidth(100);
        vibButtonOn.setHeight(100);
        // The left edge sits one button width right of centre. With a 540-wide viewport, x = 270 +
        // 100 = 370.
        vibButtonOn.setPosition(game.loader.camera.viewportWidth / 2f + vibButtonOn.getWidth(), 300);
        vibButtonOff = new TextButton("", game.loader.vibrationOffStyle);
        vibButtonOff.setWidth(100);
        vibButtonOff.setHeight(100);
        vibButtonOff.setPosition(vibButtonOn.getX(), vibButtonOn.getY());
        musicButtonOn = new TextButton("", game.loader.musicPlayStyle);
        musicButtonOn.setWidth(100);
        musicButtonOn.setHeight(100);
        musicButtonOn.setPosition(game.loader.camera.viewportWidth / 2f + musicButtonOn.getWidth(), 600);
        musicButtonOff = new TextButton("", game.loader.musicPauseStyle);
        musicButtonOff.setWidth(100);
        musicButtonOff.setHeight(100);
        musicButtonOff.setPosition(musicButtonOn.getX(), musicButtonOn.getY());
        fxButtonOff = new TextButton("", game.loader.fx0ButtonStyle);
        fxButtonOff.setWidth(100);
        fxButtonOff.setHeight(100);
        fxButtonOff.setPosition(game.loader.camera.viewportWidth / 2f + fxButtonOff.getWidth(), 450);
        fxButtonOn = new TextButton("", game.loader.fx100ButtonStyle);
        fxButtonOn.setWidth(100);
        fxButtonOn.setHeight(100);
        fxButtonOn.setPosition(fxButtonOff.getX(), fxButtonOff.getY());
        backButton = new TextButton("MENU", game.loader.notWideButtonStyle);
        backButton.setWidth(game.loader.camera.viewportWidth / 3f);
        backButton.setHeight(game.loader.camera.viewportHeight / 12f);
        // Centred: with a 540-wide viewport the width is 180 and x = 270 - 90 = 180.
        backButton.setPosition(game.loader.camera.viewportWidth / 2f - backButton.getWidth() / 2, 100);
    }

    private void showButtons() {
        stage.addActor(backButton);
        // The sound-effects toggle shows "on" only when the level is exactly 100; any other value,
        // such as 50, shows the "off" button.
        if (game.loader.getStats().getVolumeLevel() == 100) {
            stage.addActor(fxButtonOn);
        } else stage.addActor(fxButtonOff);
        if (!game.loader.getStats().isVibration()) {
            stage.addActor(vibButtonOff);
        } else stage.addActor(vibButtonOn);
        // When the music is muted the button with the play style is shown, so tapping it starts
        // the music; otherwise the pause-style button is shown.
        if (!game.loader.getStats().isNotMuted()) {
            stage.addActor(musicButtonOn);
        } else stage.addActor(musicButtonOff);
    }

    private void buttonListeners() {
        musicButtonOn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The click sound is played before the music resumes, at the current effects
                // level.
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.loader.mainMenuLoop.play();
                musicButtonOn.remove();
                stage.addActor(musicButtonOff);
                // Only the in-memory stats change here; the back button's handler writes them to
                // storage.
                game.loader.getStats().setNotMuted(true);
                event.handle();
            }
        });
        musicButtonOff.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.loader.mainMenuLoop.pause();
                musicButtonOff.remove();
                stage.addActor(musicButtonOn);
                game.loader.getStats().setNotMuted(false);
                event.handle();
            }
        });
        fxButtonOn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // No click sound is played when turning effects off.
                fxButtonOn.remove();
                stage.addActor(fxButtonOff);
                game.loader.getStats().setVolumeLevel(0);
                event.handle();
            }
        });
        fxButtonOff.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                fxButtonOff.remove();
                stage.addActor(fxButtonOn);
                // The level is raised to 100 first, so the click that follows is played at the new
                // level rather than the old one.
                game.loader.getStats().setVolumeLevel(100);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                event.handle();
            }
        });
        vibButtonOn.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                vibButtonOn.remove();
                stage.addActor(vibButtonOff);
                game.loader.getStats().setVibration(false);
                event.handle();
            }
        });
        vibButtonOff.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                vibButtonOff.remove();
                stage.addActor(vibButtonOn);
                game.loader.getStats().setVibration(true);
                // Vibrates for 100 milliseconds as feedback when vibration is turned on; turning
                // it off does not vibrate.
                Gdx.input.vibrate(100);
                event.handle();
            }
        });
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                // Saves every change made on this screen; leaving the screen another way keeps
                // them only in memory.
                game.loader.saveStats(game.loader.getStats());
                game.setScreen(new MainMenuScreen(game, false, false));
                event.handle();
            }
        });
    }

    @Override
    public void render(float delta) {
        // The batch draws the background and labels first, and the stage is drawn afterwards so
        // the buttons appear on top.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        game.loader.batch.begin();
        renderBackground();
        renderText();
        game.loader.batch.end();
        stage.act();
        stage.draw();
    }

    private void renderBackground() {
        // Blending is off for the full-screen background, then switched back on so the text that
        // follows can be drawn with transparency.
        game.loader.batch.disableBlending();
        game.loader.batch.draw(game.loader.backgroundsPack.findRegion("settingsBackground"), 0, 0, game.loader.camera.viewportWidth, game.loader.camera.viewportHeight);
        game.loader.batch.enableBlending();
    }

    private void renderText() {
        game.loader.fontPassero100.draw(game.loader.batch, "SETTINGS", game.loader.camera.viewportWidth / 2f - 200, game.loader.camera.viewportHeight - 65);
        // A bitmap font draws from the top of the text, so with 100-high buttons a label at button
        // y + 65 has its top 35 units below the button's top edge. Each label uses the y of one
        // button in its pair; both buttons share that y.
        game.loader.fontPassero33.draw(game.loader.batch, "MUSIC", game.loader.camera.viewportWidth / 2f - 200, musicButtonOn.getY() + 65);
        game.loader.fontPassero33.draw(game.loader.batch, "SOUND EFFECTS", game.loader.camera.viewportWidth / 2f - 200, fxButtonOff.getY() + 65);
        game.loader.fontPassero33.draw(game.loader.batch, "VIBRATIONS", game.loader.camera.viewportWidth / 2f - 200, vibButtonOff.getY() + 65);
    }

    @Override
    public void resize(int width, int height) {
        // The stretch viewport scales the fixed world size to the new window, distorting the
        // aspect ratio if needed.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Tries to sign in on return from the background only when the stats allow it, the network
        // is reachable and no attempt has been made yet during this visit.
        if (game.loader.getStats().isCanSignIn() && game.adsController.isNetConnection() && canRelog) {
            canRelog = false;
            game.playServicesHandler.signIn();
        }
    }

    @Override
    public void hide() {
        // The stage is freed whenever the screen is left, so show() must rebuild it before the
        // screen is used again.
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
