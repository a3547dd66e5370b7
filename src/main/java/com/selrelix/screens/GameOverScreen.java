/*
 * Shows the end of a run: GAME OVER, the run's score and credits, and MENU, REPLAY and, when
 * allowed, WATCH AD buttons. show reads the score from the game handler, builds and wires the
 * buttons, works out the credits earned and measures the text. Leaving by MENU, REPLAY or the back
 * key commits the run: best scores, play-services submissions, achievements, added credits, a
 * score reset and a save. A rewarded ad instead continues the run in a new GameScreen that carries
 * the score and credits, without that commit.
 */
package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.helpers.AssetsLoader;
import com.selrelix.helpers.GameHandlerNormal;

public class GameOverScreen implements Screen {
    private GameHandlerNormal gamehandler;

    /**
     * Read once in show; the WATCH AD label and every commit use this value, not the handler's
     * later score.
     */
    private int finalScore;
    /**
     * Holds the credits after the bonus and column rules in show; this amount is added to the
     * saved total on commit.
     */
    private int finalCredits;

    private TextButton  watchAd;
    private TextButton replay;
    private TextButton backToMenu;

    private Stage stage;

    private BuilderBird game;

    private String gameText;
    private String overText;
    private String textScore;
    private String textCredits;

    private float gameTextWidth;
    private float gameTextHeight;

    private float overTextWidth;
    private float overTextHeight;

    private float scoreTextWidth;
    private float scoreTextHeight;

    private float creditsTextWidth;
    private float creditsTextHeight;

    private GlyphLayout gameTextLayout;
    private GlyphLayout overLayout;
    private GlyphLayout scoreTextLayout;
    private GlyphLayout creditsTextLayout;


    /**
     * Lets resume trigger at most one sign-in per show.
     */
    private boolean canRelog;

    public GameOverScreen(GameHandlerNormal gamehandler, BuilderBird game) {
        this.gamehandler = gamehandler;
        this.game = game;
    }

    private void setButtons(){


        backToMenu = new TextButton("MENU", game.loader.notWideButtonStyle);
        backToMenu.setWidth(game.loader.camera.viewportWidth/3);
        backToMenu.setHeight(game.loader.camera.viewportHeight/12);
        // Buttons are centred on x = 270. MENU sits at y = 100, and each button above it starts 70
        // units over the top of the one below.
        backToMenu.setPosition(270 - backToMenu.getWidth()/2, 100);

        replay = new TextButton("REPLAY\nSTART FROM 0", game.loader.mainButtonStyle);
        replay.setWidth(game.loader.camera.viewportWidth/4*3);
        replay.setHeight(game.loader.camera.viewportHeight/10);
        replay.setPosition(270 - replay.getWidth()/2, backToMenu.getY()+ backToMenu.getHeight() +70);


        // The label needs finalScore, so show must set it before calling setButtons.
        watchAd = new TextButton("WATCH AD\nSTART FROM  SCORE: "+ finalScore + "!", game.loader.mainButtonStyle);
        watchAd.setWidth(game.loader.camera.viewportWidth/4*3);
        watchAd.setHeight(game.loader.camera.viewportHeight/10);
        watchAd.setPosition(270 - watchAd.getWidth()/2, replay.getY() + replay.getHeight() +70);

    }


    private void buttonListeners(){
        watchAd.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The request is made only while the handler still allows a rewarded ad; the
                // reward itself is picked up later by ifAdRewarded in render.
                if (gamehandler.isCanRewardedAd()){
                    game.adsController.newRewarded(new Runnable() {
                        @Override
                        public void run() {

                        }
                    });
                }
                event.handle();
            }
        });

        replay.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The high score is raised only for the 7-column game, while the best single-run
                // credits are kept for any column count.
                if (game.loader.getStats().getHighScore() < finalScore  && game.loader.columns == 7){
                    game.loader.getStats().setHighScore(finalScore);
                }
                if (game.loader.getStats().getCreditsScore()<finalCredits){
                    game.loader.getStats().setCreditsScore(finalCredits);
                }

                // Both totals are submitted whether or not they beat the saved bests.
                game.playServicesHandler.submitScore(finalScore);
                game.playServicesHandler.submitCredits(finalCredits);

                achievementsHandler();

                // The run's credits are added to the saved balance, then the handler's score is
                // cleared and the stats are saved before the screen changes.
                game.loader.getStats().setCredits(game.loader.getStats().getCredits() + finalCredits);

                gamehandler.setCurrentScore(0);

                game.loader.saveStats(game.loader.getStats());

                // The replay starts from score 0 with 0 credits; the click sound plays after the
                // switch.
                game.setScreen(new GameScreen(game, 0, 0, true));
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                event.handle();
            }
        });

        backToMenu.addListener(new ClickListener(){
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Performs the same commit as REPLAY, but the sound plays first and the run ends
                // on the main menu.
                game.loader.click.play(game.loader.getStats().getVolumeLevel());

                if (game.loader.getStats().getHighScore() < finalScore && game.loader.columns == 7){
                    game.loader.getStats().setHighScore(finalScore);
                }
                if (game.loader.getStats().getCreditsScore()<finalCredits){
                    game.loader.getStats().setCreditsScore(finalCredits);
                }

                game.playServicesHandler.submitScore(finalScore);
                game.playServicesHandler.submitCredits(finalCredits);

                achievementsHandler();

                game.loader.getStats().setCredits(game.loader.getStats().getCredits() + finalCredits);

                gamehandler.setCurrentScore(0);

                game.loader.saveStats(game.loader.getStats());

                game.setScreen(new MainMenuScreen(game, false, true));
                event.handle();
            }
        });
    }

    private void showButtons(){
        stage.addActor(backToMenu);
        stage.addActor(replay);
        // Without a rewarded ad available, WATCH AD is never placed on the stage, so its listener
        // cannot fire.
        if (gamehandler.isCanRewardedAd()){
            stage.addActor(watchAd);
        }
    }

    @Override
    public void show() {

        // A fresh stage is built on each show because hide disposes the previous one. The
        // StretchViewport maps the camera's viewport size onto any window.
        stage = new Stage(new StretchViewport(game.loader.camera.viewportWidth, game.loader.camera.viewportHeight));

        finalScore = gamehandler.getCurrentScore();

        setButtons();
        buttonListeners();
        showButtons();

        Gdx.input.setInputProcessor(stage);

        // Credits with the bonus are cut to whole numbers by the int cast.
        if (game.loader.getStats().isFbLike()){
            finalCredits = (int)(gamehandler.getCredits() * AssetsLoader.FB_BONUS);
        } else {
            finalCredits = gamehandler.getCredits();
        }

        // Games with a column count other than 7 keep a fifth of the credits, using integer
        // division: 23 becomes 4.
        if (game.loader.columns != 7){
            finalCredits /= 5;
        }

        // Runs after the credits are final because the CREDITS line is built from them.
        setLayouts();

        // The game-over loop plays only when not muted; hide stops it either way.
        if (game.loader.getStats().isNotMuted()){
            game.loader.gameOverLoop.setLooping(true);
            game.loader.gameOverLoop.play();
        }

        canRelog = true;

        Gdx.gl.glClearColor(33f/255f, 33f/255f, 33f/255f, 1f);
    }


    private void setLayouts(){
        // Each line is measured once here so renderText can centre it without measuring every
        // frame.
        scoreTextLayout = new GlyphLayout();
        creditsTextLayout = new GlyphLayout();

        gameTextLayout = new GlyphLayout();
        overLayout = new GlyphLayout();

        textScore = "SCORE: " + finalScore;
        scoreTextLayout.setText(game.loader.fontPassero22, textScore);
        scoreTextWidth = scoreTextLayout.width;
        scoreTextHeight = scoreTextLayout.height;

        textCredits = "CREDITS: " +finalCredits;
        creditsTextLayout.setText(game.loader.fontPassero22, textCredits);
        creditsTextWidth = creditsTextLayout.width;
        creditsTextHeight = creditsTextLayout.height;

        gameText = "GAME";
        gameTextLayout.setText(game.loader.fontPassero100, gameText);
        gameTextWidth = gameTextLayout.width;
        gameTextHeight = gameTextLayout.height;

        overText = "OVER";
        overLayout.setText(game.loader.fontPassero100, overText);
        overTextWidth = overLayout.width;
        overTextHeight = overLayout.height;
    }

    private void renderText(){
        game.loader.batch.begin();

        game.loader.fontPassero100.draw(game.loader.batch, gameText, game.loader.camera.viewportWidth/2 - gameTextWidth/2, game.loader.camera.viewportHeight - gameTextHeight);
        // OVER is drawn below GAME, offset by 1.4 times its own height from the same top position.
        game.loader.fontPassero100.draw(game.loader.batch, overText, game.loader.camera.viewportWidth/2 - overTextWidth/2, game.loader.camera.viewportHeight - gameTextHeight - overTextHeight*(7f/5f));

        // Score and credits sit above the centre by 12 and 10 of their own text heights, so the
        // credits line is the lower one.
        game.loader.fontPassero22.draw(game.loader.batch, textScore, game.loader.camera.viewportWidth/2 - scoreTextWidth/2, game.loader.camera.viewportHeight/2 + scoreTextHeight*12);
        game.loader.fontPassero22.draw(game.loader.batch, textCredits, game.loader.camera.viewportWidth/2 -creditsTextWidth/2, game.loader.camera.viewportHeight/2 + creditsTextHeight*10);



        game.loader.batch.end();
    }

    private void achievementsHandler(){

        // The checks are independent, so one run can unlock several tiers: a score of 120 unlocks
        // the 10, 50 and 100 achievements.
        if (finalScore >= 10){
            game.playServicesHandler.unlockAchievement("achievement_scored_10");
        }

        if (finalScore >= 50){
            game.playServicesHandler.unlockAchievement("achievement_scored_50");
        }

        if (finalScore >=100){
            game.playServicesHandler.unlockAchievement("achievement_scored_100");
        }

        if (finalScore >=200){
            game.playServicesHandler.unlockAchievement("achievement_scored_200");
        }

        if (finalCredits>= 100){
            game.playServicesHandler.unlockAchievement("achievement_collect_100_credits");
        }

        if (finalCredits >= 250){
            game.playServicesHandler.unlockAchievement("achievement_collect_250_credits");
        }

        if (finalCredits >= 500){
            game.playServicesHandler.unlockAchievement("achievement_collect_500_credits");
        }

        if (finalCredits >= 1000){
            game.playServicesHandler.unlockAchievement("achievement_collect_1000_credits");
        }

        // The run-time thresholds are 1800, 3600 and 18000 and use a strict greater-than, unlike
        // the >= checks for score and credits.
        if (game.loader.getStats().getRunTime() > 1800){
            game.playServicesHandler.unlockAchievement("achievement_spend_30_minutes_ingame");
        }

        if (game.loader.getStats().getRunTime() > 60*60){
            game.playServicesHandler.unlockAchievement("achievement_spend_1_hour_ingame");
        }

        if (game.loader.getStats().getRunTime() > 5*60*60){
            game.playServicesHandler.unlockAchievement("achievement_spend_5_hour_ingame");
        }


    }

    private void backPress(){
        // Polled every frame; pressing back commits the run exactly as MENU does and goes to the
        // main menu.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            game.loader.click.play(game.loader.getStats().getVolumeLevel());

            if (game.loader.getStats().getHighScore() < finalScore && game.loader.columns == 7){
                game.loader.getStats().setHighScore(finalScore);
            }
            if (game.loader.getStats().getCreditsScore()<finalCredits){
                game.loader.getStats().setCreditsScore(finalCredits);
            }

            game.playServicesHandler.submitScore(finalScore);
            game.playServicesHandler.submitCredits(finalCredits);

            achievementsHandler();

            game.loader.getStats().setCredits(game.loader.getStats().getCredits() + finalCredits);

            gamehandler.setCurrentScore(0);

            game.loader.saveStats(game.loader.getStats());

            game.setScreen(new MainMenuScreen(game, false, true));

        }
    }

    @Override
    public void render(float delta) {
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // ifAdRewarded and backPress run last because switching screens calls hide(), which
        // disposes the stage.
        stage.act();
        renderText();
        stage.draw();
        ifAdRewarded();
        backPress();
    }

    private void ifAdRewarded(){
        // When the ads controller reports 10, the reward is reset first so it is acted on only
        // once. A GameScreen then resumes from finalScore and finalCredits, and this method itself
        // saves no stats.
        if (game.adsController.onReward()==10){
            game.adsController.resetReward();
            game.setScreen(new GameScreen(game, finalScore, finalCredits, false));
        }
    }

    @Override
    public void resize(int width, int height) {
        // Keeps the stage's stretched viewport matched to the new window size.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {
        // Signs in only when the stats allow it, the ads controller reports a connection, and no
        // sign-in has been tried since show.
        if (game.loader.getStats().isCanSignIn()&&game.adsController.isNetConnection() &&canRelog){
            canRelog= false;
            game.playServicesHandler.signIn();
        }
    }

    @Override
    public void hide() {
        // Leaving the screen stops the music and frees the stage, which show rebuilds if the
        // screen is shown again.
        game.loader.gameOverLoop.stop();
        dispose();
    }

    @Override
    public void dispose() {
        stage.dispose();
    }
}
