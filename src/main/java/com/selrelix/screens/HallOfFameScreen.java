/*
 * Shows the player's local records and four buttons that open the online rankings. show() builds a
 * fresh Stage, creates and places the buttons and attaches listeners, and only then adds them and
 * sends input to the stage. hide() disposes that stage, so each visit rebuilds it. Every frame
 * draws the background and text in the shared batch, then the stage's buttons on top. Each button
 * plays the click sound at the saved volume before its action: score, credits, achievements and
 * time call the play services handler, and MENU switches to the main menu.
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

public class HallOfFameScreen implements Screen {
    private BuilderBird game;

    private Stage stage;
    private TextButton scoreButton;
    private TextButton achievementsButton;
    private TextButton creditsButton;
    private TextButton timeButton;
    private TextButton backButton;

    /**
     * Lets resume() try one sign-in per visit: show() sets it, and the first attempt clears it.
     */
    private boolean canRelog;

    public HallOfFameScreen(BuilderBird game) {
        this.game = game;
    }

    @Override
    public void show() {
        setLayouts();
        setButtons();
        buttonListeners();
        showButtons();
        Gdx.input.setInputProcessor(stage);
        Gdx.gl.glClearColor(33f / 255f, 33f / 255f, 33f / 255f, 1);
        canRelog = true;
    }

    private void setLayouts() {
        // The stage gets its own StretchViewport sized to the camera's viewport, so button
        // coordinates use the same width and height as the camera's viewport.
        stage = new Stage(new StretchViewport(game.loader.camera.viewportWidth, game.loader.camera.viewportHeight));
    }

    private void setButtons() {
        scoreButton = new TextButton("", game.loader.highscoreRankButtonStyle);
        scoreButton.setWidth(100);
        scoreButton.setHeight(100);
        // The four 100x100 buttons form a 2x2 grid. Score and credits sit in a column one button
        // width right of centre, achievements and time in a column two widths left of centre, with
        // rows at y 385 and 235.
        scoreButton.setPosition(game.loader.camera.viewportWidth / 2f + scoreButton.getWidth(), 385);

        creditsButton = new TextButton("", game.loader.creditRankButtonStyle);
        creditsButton.setWidth(100);
        creditsButton.setHeight(100);
        creditsButton.setPosition(scoreButton.getX(), 235);

        achievementsButton = new TextButton("", game.loader.achievementStyleButton);
        achievementsButton.setWidth(100);
        achievementsButton.setHeight(100);
        achievementsButton.setPosition(game.loader.camera.viewportWidth / 2f - achievementsButton.getWidth() * 2, scoreButton.getY());

        timeButton = new TextButton("", game.loader.timeRankButtonStyle);
        timeButton.setWidth(100);
        timeButton.setHeight(100);
        timeButton.setPosition(achievementsButton.getX(), creditsButton.getY());

        backButton = new TextButton("MENU",game.loader.notWideButtonStyle);
        backButton.setWidth(game.loader.camera.viewportWidth / 3f);
        backButton.setHeight(game.loader.camera.viewportHeight / 12f);
        // MENU is a third of the viewport wide and a twelfth tall, centred horizontally at y 100.
        backButton.setPosition(game.loader.camera.viewportWidth / 2f - backButton.getWidth() / 2f, 100);
    }

    private void showButtons() {
        stage.addActor(backButton);
        stage.addActor(achievementsButton);
        stage.addActor(scoreButton);
        stage.addActor(creditsButton);
        stage.addActor(timeButton);
    }

    private void buttonListeners() {
        scoreButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.playServicesHandler.showScore();
                // Marks the event as handled once the action has run.
                event.handle();
            }
        });

        creditsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.playServicesHandler.showCredits();
                event.handle();
            }
        });

        achievementsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.playServicesHandler.showAchievement();
                event.handle();
            }
        });

        timeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.playServicesHandler.showTime();
                event.handle();
            }
        });

        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.setScreen(new MainMenuScreen(game, false, false));
                event.handle();
            }
        });
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        game.loader.batch.begin();

        renderBackground();
        renderText();

        // The batch is ended before stage.draw(), which does its own drawing, so the buttons land
        // above the background and text.
        game.loader.batch.end();

        stage.act();
        stage.draw();
    }

    private void renderBackground() {
        // Blending is off for the full-screen background, which covers everything under it, and
        // back on before the text so glyph edges blend.
        game.loader.batch.disableBlending();

        game.loader.batch.draw(game.loader.backgroundsPack.findRegion("rankingBackground"),
                0, 0, game.loader.camera.viewportWidth, game.loader.camera.viewportHeight);

        game.loader.batch.enableBlending();
    }

    private void renderText() {
        game.loader.fontPassero100.draw(game.loader.batch, "RANKINGS", 50, game.loader.camera.viewportHeight - 65);

        game.loader.fontPassero33.draw(game.loader.batch, "HIGH SCORE:  " + game.loader.getStats().getHighScore(), 50, 770);
        game.loader.fontPassero33.draw(game.loader.batch, "HIGHEST CREDIT:  " + game.loader.getStats().getCreditsScore(), 50, 710);
        // Run time is in seconds: 125.7 gives 125.7 / 60 cut to 2 min, and 125.7 % 60 = 5.7 cut to
        // 5 sec.
        game.loader.fontPassero33.draw(game.loader.batch, "IN-GAME TIME:  " + (int) (game.loader.getStats().getRunTime() / 60) + " min, "
                + (int) (game.loader.getStats().getRunTime() % 60) + " sec", 50, 650);

        game.loader.fontPassero33.draw(game.loader.batch, "ON-LINE RANKS", 150, 570);
    }

    @Override
    public void resize(int width, int height) {
        // Keeps the stretch viewport matched to the window so touches map onto the button
        // positions.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    @Override
    public void resume() {
        // Signs in at most once per visit, and only when stats allow sign-in and the ads
        // controller reports a network connection.
        if (game.loader.getStats().isCanSignIn() && game.adsController.isNetConnection() && canRelog) {
            canRelog = false;
            game.playServicesHandler.signIn();
        }
    }

    @Override
    public void hide() {
        // The stage is disposed here rather than kept, because show() always creates a new one.
        this.dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
