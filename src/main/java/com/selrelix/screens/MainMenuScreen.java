package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.objects.FallingObject;
import com.selrelix.helpers.AssetsLoader;

import java.util.ArrayList;
import java.util.Random;

/**
 * Control main menu screen.
 */
public class MainMenuScreen implements Screen {

    // Game object.
    private BuilderBird game;

    // Buttons to control game, change screens and layers.
    private TextButton playButton;
    private TextButton settingsButton;
    private TextButton rankingButton;
    private TextButton upgradesButton;
    private TextButton exitButton;
    private TextButton backButton;
    private TextButton helpButton;
    private TextButton logoButton;
    private TextButton normalPlay;
    private TextButton customPlay;
    private TextButton signOutButton;
    private TextButton signInButton;
    private TextButton facebookLikeButton;
    private TextButton facebookLikeNotButton;
    private TextButton facebookOkButton;
    private TextButton facebookNotNowButton;
    private TextButton rateNotNowButton;
    private TextButton rateOkButton;
    private TextButton rateDontRemindButton;
    private TextButton minusColumnsButton;
    private TextButton plusColumnsButton;

    // Text layout to control positions of texts.
    private GlyphLayout faceLayout;
    private GlyphLayout rateLayout;
    private GlyphLayout faceTitleLayout;
    private GlyphLayout rateTitleLayout;

    // Texts for facebook and rate windows.
    private String faceText;
    private String rateText;
    private String faceTitle;
    private String rateTitle;

    // Stage to place buttons, etc.
    private Stage stage;

    // List with flying snowflakes.
    private ArrayList<FallingObject> fallingObject;

    // Lengths of texts.
    private float faceTextHeight;
    private float rateTextHeight;

    // Lengths of titles.
    private float faceTitleHeight;
    private float faceTitleWidth;
    private float rateTitleHeight;
    private float rateTitleWidth;

    /**
     * When true, show() opens the Facebook dialog and skips the random rate prompt.
     */
    private boolean renderFaceLike; // If need to render Facebook like dialog.

    // Do we need to add a new ad.
    private boolean canAddAd;

    // Do we need to render the rate window.
    private boolean renderRatedWindow;

    private boolean renderFaceWindow; // Render facebook like window;


    /**
     * Reset to true in show(). resume() clears it after one attempt, so there is at most one
     * automatic sign-in per showing.
     */
    private boolean canRelog; // If it is able to try to relog.
    private float signTimer;  // Timer to cehck if it is signed or not.

    /**
     * True only while the play sub-menu is open; the play button sets it and the back button
     * clears it.
     */
    private boolean canCheck; // Can be check for sign.

    /**
     * Stays between 3 and 6 through the minus and plus buttons, and is reset to 5 on each show().
     */
    private int customColumns;    // Liczba kolumn.

    /**
     * Holds the last draw from 0 to 10; the value 1 opens the rate window.
     */
    private int rateCounter;

    /* Class constructor.
     * game: game object.
     * rate: do we need to render facebook like dialog.
     * canAddAd: do we need to create a new ad.
     */
    public MainMenuScreen(BuilderBird game, boolean rate, boolean canAddAd) {
        this.game = game;
        this.renderFaceLike = rate;
        this.canAddAd = canAddAd;
    }

    /* Show the screen. It sets all variables and wills. Executes after contructor. */
    @Override
    public void show() {
        // Changes.
        game.loader.mainMenuLoop.setLooping(true); // Set looping.
        // Runs before the stage exists; it only touches ads and play services.
        checkForAd();                                 // Check for new ads.
        // Creates the stage, so it must run before setInputProcessor and before anything adds
        // actors.
        setLayoutsETC();                              // Set layouts and other objects.
        // Must precede setButtons, because the training label is built from this value.
        customColumns = 5;                            // Set columns.
        signTimer = 0; // Initialize Timer.

        // Initialize rendering.
        renderFaceWindow = false;
        renderRatedWindow = false;

        // Connection and connections.
        canRelog = true;
        canCheck = false;

        // Create controls for stage.
        Gdx.input.setInputProcessor(stage);

        // Set buttons.
        setButtons();

        // Clearing window.
        Gdx.gl.glClearColor(0, 0, 0, 1f);

        // Set and render windows.
        showStandardButtons(); // Display buttons.
        // Must come after setButtons and showStandardButtons. This call attaches every listener,
        // and pressFB here removes the standard buttons that were just added, so the Facebook
        // dialog opens on its own.
        renderWindows();       // Render windows that popped for first time.
        // The list must exist before the first render, which iterates over it.
        createFlakes();        // Create flying snowflakes.
    }

    /* Sets the buttons needed in main menu. */
    private void setButtons() {
        // Exit button.
        exitButton = new TextButton("EXIT", game.loader.notWideButtonStyle);                            // Create exit button.
        exitButton.setWidth(game.loader.camera.viewportWidth / 3);                                                    // Set width of the button.
        exitButton.setHeight(game.loader.camera.viewportHeight / 12);                                                 // Set height of the button.
        // y = 100 is fixed. Help, ranking and play stack above it with 50-unit gaps.
        exitButton.setPosition(game.loader.camera.viewportWidth / 2 - exitButton.getWidth() / 2, 100);          // Set position of the button.

        // Help button.
        helpButton = new TextButton("HELP", game.loader.notWideButtonStyle);                             // Create help button.
        helpButton.setWidth(game.loader.camera.viewportWidth / 3);                                                     // Set width of the button.
        helpButton.setHeight(game.loader.camera.viewportHeight / 12);                                                  // Set height of the button.
        helpButton.setPosition(game.loader.camera.viewportWidth / 2 - helpButton.getWidth() / 2,        // Set position of the button.
                exitButton.getY() + exitButton.getHeight() + 50);

        // Ranking button.
        rankingButton = new TextButton("RANKINGS", game.loader.notWideButtonStyle);                      // Create ranking button.
        rankingButton.setWidth(game.loader.camera.viewportWidth / 3);                                                  // Set width of the button.
        rankingButton.setHeight(game.loader.camera.viewportHeight / 12);                                               // Set height of the button.
        // Ranking and upgrades share a row with a gap of half a button width. With a 540-wide
        // viewport the width is 180, ranking sits at x = 45 and upgrades at x = 315.
        rankingButton.setPosition(game.loader.camera.viewportWidth / 2 - rankingButton.getWidth() * 5 / 4,  // Set position of the button.
                helpButton.getY() + rankingButton.getHeight() + 50);

        // Upgrades button.
        upgradesButton = new TextButton("UPGRADES", game.loader.notWideButtonStyle);                     // Create upgrades button.
        upgradesButton.setWidth(game.loader.camera.viewportWidth / 3);                                                 // Set width of the button.
        upgradesButton.setHeight(game.loader.camera.viewportHeight / 12);                                              // Set height of the button.
        upgradesButton.setPosition(game.loader.camera.viewportWidth / 2 + upgradesButton.getWidth() / 4, // Set position of the button.
                rankingButton.getY());

        // Play button.
        playButton = new TextButton("PLAY", game.loader.normalButtonStyle);                              // Create play button.
        playButton.setWidth(game.loader.camera.viewportWidth / 2);                                                     // Set width of the button.
        playButton.setHeight(game.loader.camera.viewportHeight / 10);                                                  // Set height of the button.
        // Stacked from rankingButton's Y using playButton's own height.
        playButton.setPosition(game.loader.camera.viewportWidth / 2 - playButton.getWidth() / 2,         // Set position of the button.
                rankingButton.getY() + playButton.getHeight() + 50);

        // Play normal button.
        normalPlay = new TextButton(" PLAY   RANKED", game.loader.normalButtonStyle);                  // Create normal play button.
        normalPlay.setWidth(game.loader.camera.viewportWidth / 2);                                                     // Set width of the button.
        normalPlay.setHeight(game.loader.camera.viewportHeight / 10);                                                  // Set height of the button.

        // Play custom button.
        customPlay = new TextButton("TRAINING\n " + customColumns + " COLUMNS", game.loader.normalButtonStyle);               // Create custom play button.
        customPlay.setWidth(game.loader.camera.viewportWidth / 2);                                                    // Set width of the button.
        customPlay.setHeight(game.loader.camera.viewportHeight / 10);                                                 // Set height of the button.

        // Plus button.
        plusColumnsButton = new TextButton("+", game.loader.shortButtonStyle);                         // Create plus button.
        plusColumnsButton.setWidth(game.loader.camera.viewportWidth / 8);                                                        // Set width of the button.
        plusColumnsButton.setHeight(game.loader.camera.viewportHeight / 16);                                                      // Set height of the button.

        // Minus button.
        minusColumnsButton = new TextButton("-", game.loader.shortButtonStyle);                        // Create minus button.
        minusColumnsButton.setWidth(game.loader.camera.viewportWidth / 8);                                                       // Set width of the button.
        minusColumnsButton.setHeight(game.loader.camera.viewportHeight / 16);                                                     // Set height of the button.

        // Back button.
        backButton = new TextButton("MENU", game.loader.notWideButtonStyle);                               // Create back button.
        backButton.setWidth(game.loader.camera.viewportWidth / 3);                                                      // Set width of the button.
        backButton.setHeight(game.loader.camera.viewportHeight / 12);                                                   // Set height of the button.

        // Logo button.
        logoButton = new TextButton("", game.loader.logoButtonStyle);                               // Create logo button.
        logoButton.setWidth(game.loader.camera.viewportWidth / 6);                                                      // Set width of the button.
        // Height is taken from width to keep the button square.
        logoButton.setHeight(logoButton.getWidth());                                                    // Set height of the button.

        // logo button position.
        logoButton.setPosition(rankingButton.getX(),
                playButton.getY() + playButton.getHeight() + 125);

        // Facebook like button.
        facebookLikeButton = new TextButton("", game.loader.fbButtonActive);            // Create like on facebook button.
        facebookLikeButton.setWidth(game.loader.camera.viewportWidth / 6);                              // Set width of the button.
        facebookLikeButton.setHeight(facebookLikeButton.getWidth());                                        // Set height of the button.
        // Its right edge lines up with upgradesButton's right edge, while the logo lines up with
        // rankingButton's left edge.
        facebookLikeButton.setPosition(upgradesButton.getX() + upgradesButton.getWidth() - facebookLikeButton.getWidth(),   // Set position of the button.
                logoButton.getY());

        // Facebook like don't pressed button.
        facebookLikeNotButton = new TextButton("", game.loader.fbButtonDeactive);       // Create not like on facebook button.
        facebookLikeNotButton.setWidth(game.loader.camera.viewportWidth / 6);                           // Set width of the button.
        facebookLikeNotButton.setHeight(facebookLikeNotButton.getWidth());                                  // Set height of the button.
        // Same spot as the like button; only one of the two is on the stage at a time.
        facebookLikeNotButton.setPosition(facebookLikeButton.getX(),                                        // Set position of the button.
                logoButton.getY());

        // Settings button.
        settingsButton = new TextButton("", game.loader.settingsStyle);                           // Create settings button.
        settingsButton.setWidth(game.loader.camera.viewportWidth / 6);                                                  // Set width of the button.
        settingsButton.setHeight(settingsButton.getWidth());                                           // Set height of the button.
        settingsButton.setPosition(game.loader.camera.viewportWidth / 2 - settingsButton.getWidth() / 2,              // Set position of the button.
                logoButton.getY());

        // Sign out button.
        signOutButton = new TextButton("CONNECTED TO GOOGLE SERVICES", game.loader.longButtonActiveStyle);                           // Create sign out button.
        signOutButton.setWidth(game.loader.camera.viewportWidth / 4 * 3);                                                                          // Set width of the button.
        signOutButton.setHeight(game.loader.camera.viewportHeight / 18);                                                                          // Set height of the button.
        // Centred. The y is measured down from the fixed world height, not from viewportHeight.
        signOutButton.setPosition(game.loader.camera.viewportWidth / 2 - signOutButton.getWidth() / 2,                                     // Set position of the button.
                AssetsLoader.CAMERA_HEIGHT - signOutButton.getHeight() * 4);

        // Sign in button.
        signInButton = new TextButton("DISCONNECTED FROM GOOGLE SERVICES", game.loader.longButtonDeactiveStyle);                       // Create sign in button.
        signInButton.setWidth(game.loader.camera.viewportWidth / 4 * 3);                                                                      // Set width of the button.
        signInButton.setHeight(game.loader.camera.viewportHeight / 18);                                                                      // Set height of the button.
        // Shares signOutButton's position; only one of the two is ever added.
        signInButton.setPosition(signOutButton.getX(),                                                       // Set position of the button.
                signOutButton.getY());

        // Facebook dialog.
        facebookOkButton = new TextButton("ok", game.loader.shortButtonStyle);        // Create ok button.
        facebookOkButton.setWidth(game.loader.camera.viewportWidth / 4);                             // Set width of the button.
        facebookOkButton.setHeight(game.loader.camera.viewportHeight / 14);                          // Set heightof the button.
        // 54 is a fixed world x, not scaled by the viewport. With a 540-wide viewport the width is
        // 135, so x = 54 + 27 = 81.
        facebookOkButton.setPosition(54 + facebookOkButton.getWidth() / 5,
                playButton.getY()); // Set position of the button.
        facebookNotNowButton = new TextButton("not now", game.loader.shortButtonStyle);    // Create not now button.
        facebookNotNowButton.setWidth(game.loader.camera.viewportWidth / 4);                          // Set width of the button.
        facebookNotNowButton.setHeight(game.loader.camera.viewportHeight / 14);                       // Set height of the button.
        // Mirrors the ok button. With a 540-wide viewport, x = 486 - 162 = 324 and the right edge
        // is 459, which is 81 from the right side.
        facebookNotNowButton.setPosition(486 - facebookNotNowButton.getWidth() * 6 / 5,
                facebookOkButton.getY());           // Set position of the button.

        // Rating dialog.
        rateNotNowButton = new TextButton("not now", game.loader.shortButtonStyle);   // Create not now button.
        rateNotNowButton.setWidth(game.loader.camera.viewportWidth / 4);                                // Set width of the button.
        rateNotNowButton.setHeight(game.loader.camera.viewportHeight / 14);                             // Set heightof the button.
        // Uses facebookOkButton's width, which equals its own (viewportWidth / 4), so this lands
        // on the Facebook ok button's spot.
        rateNotNowButton.setPosition(54 + facebookOkButton.getWidth() / 5,
                playButton.getY());                  // Set position of the button.
        rateDontRemindButton = new TextButton("don't remind", game.loader.shortButtonStyle);     // Create don't remind button.
        rateDontRemindButton.setWidth(game.loader.camera.viewportWidth / 4);                                 // Set width of the button.
        rateDontRemindButton.setHeight(game.loader.camera.viewportHeight / 14);                              // Set height of the button.
        rateDontRemindButton.setPosition(486 - rateDontRemindButton.getWidth() * 6 / 5,
                rateNotNowButton.getY());           // Set position of the button.
        rateOkButton = new TextButton("ok", game.loader.shortButtonStyle);            // Create ok button.
        rateOkButton.setWidth(game.loader.camera.viewportWidth / 4);                                      // Set width of the button.
        rateOkButton.setHeight(game.loader.camera.viewportHeight / 14);                                   // Set height of the button.
        // Centred between the left edge of not now and the right edge of don't remind, and raised
        // 1.25 button heights. With a 540-wide viewport, (81 + 459) / 2 - 67.5 = 202.5.
        rateOkButton.setPosition((rateNotNowButton.getX()                                        // Set position of the button.
                + rateDontRemindButton.getX() + rateDontRemindButton.getWidth()) / 2
                - rateOkButton.getWidth() / 2, rateNotNowButton.getY()
                + rateOkButton.getHeight() * 5 / 4);
    }

    /* Sets the buttons listeners. */
    private void buttonListeners() {
        // Play button.
        playButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.

                // Set normal play and custom play buttons.
                normalPlay.setPosition(game.loader.camera.viewportWidth / 2 -
                        normalPlay.getWidth() / 2, playButton.getY());
                // Both play variants start at playButton's Y. The render loop slides customPlay
                // down to the ranking row, leaving normalPlay where PLAY was.
                customPlay.setPosition(game.loader.camera.viewportWidth / 2 -
                        customPlay.getWidth() / 2, playButton.getY());
                // Starts at the PLAY row and slides down to the EXIT row in renderAndUpdateStage.
                backButton.setPosition(game.loader.camera.viewportWidth / 2
                        - backButton.getWidth() / 2, playButton.getY());
                // The gap between customPlay and each side button is half a button width. The plus
                // button sits on the right, and the minus button's right edge ends half its width
                // left of customPlay.
                plusColumnsButton.setPosition(customPlay.getX()+customPlay.getWidth()+ plusColumnsButton.getWidth()/2,
                        playButton.getY());
                minusColumnsButton.setPosition(customPlay.getX()-minusColumnsButton.getWidth()*3/2,
                        playButton.getY());

                // Display buttons and set it.
                stage.addActor(normalPlay);
                stage.addActor(customPlay);
                stage.addActor(backButton);
                stage.addActor(minusColumnsButton);
                stage.addActor(plusColumnsButton);

                // Enable checking of the sign in state.
                canCheck = true;

                // Display log in and out button.
                if(game.playServicesHandler.isSignedIn())
                    stage.addActor(signOutButton);
                else
                    stage.addActor(signInButton);

                // Runs after the sub-menu is added. It also removes both Facebook buttons, and
                // only showStandardButtons brings one of them back.
                clearStandardButtons(); // Hide standard buttons.

                event.handle();
            }
        });

        // Leader board button.
        rankingButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                game.adsController.hideBanner(); // Hide banner.
                game.setScreen(new HallOfFameScreen(game));                // Change screens.

                event.handle();
            }
        });


        // Settings button.
        settingsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                game.adsController.hideBanner();                                   // Hide banner.
                game.setScreen(new SettingsScreen(game));                               // Change screens.

                event.handle();
            }
        });

        // Normal play button.
        normalPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Set columns and rows.
                game.loader.setColumns(7);
                // Ranked play is fixed at 7 columns and 14 rows, outside the 3 to 6 training
                // range.
                game.loader.setRows(14);

                // Play sound.
                game.loader.click.play(game.loader.getStats().getVolumeLevel());

                // Stop starting loop.
                game.loader.mainMenuLoop.stop();
                // Only the two play buttons stop the menu loop; other screens are entered with it
                // still playing.
                game.setScreen(new GameScreen(game,0,0,true));     // Change screens.
                game.adsController.hideBanner();                         // Hide banner.

                event.handle();
            }
        });


        // Upgrade button.
        upgradesButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                game.setScreen(new UpgradeScreen(game));                    // Change screens.
                game.adsController.hideBanner();                         // Hide banner.

                event.handle();
            }
        });

        // Back button.
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.

                // Remove buttons.
                normalPlay.remove();
                customPlay.remove();
                backButton.remove();
                minusColumnsButton.remove();
                plusColumnsButton.remove();
                signInButton.remove();
                signOutButton.remove();

                // Set checking.
                canCheck = false;

                // Show standard buttons.
                showStandardButtons();

                event.handle();
            }
        });

        // Custom play button.
        customPlay.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Set columns and rows.
                game.loader.setColumns(customColumns);
                // Training keeps 14 rows; only the column count varies.
                game.loader.setRows(14);

                // Play sound.
                game.loader.click.play(game.loader.getStats().getVolumeLevel());

                // Stop starting loop.
                game.loader.mainMenuLoop.stop();

                game.setScreen(new GameScreen(game,0,0,true));     // Change screens.
                game.adsController.hideBanner();                         // Hide banner.

                event.handle();
            }
        });

        // Minus columns button.
        minusColumnsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Lower limit of columns.
                if (customColumns > 3)
                    customColumns--;

                // The click plays and the label is rebuilt even when already at the limit.
                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                // Must keep the same format as the label built in setButtons.
                customPlay.setText("TRAINING\n " + customColumns + " COLUMNS");

                event.handle();
            }
        });

        // Plus columns button.
        plusColumnsButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // Upper limit of columns.
                if (customColumns < 6)
                    customColumns++;

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                customPlay.setText("TRAINING\n " + customColumns + " COLUMNS");

                event.handle();
            }
        });

        // Help button.
        helpButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                game.setScreen(new HelpScreen(game));                       // Change screens.
                game.adsController.hideBanner();                         // Hide banner.

                event.handle();
            }
        });

        // Logo button.
        logoButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                game.adsController.hideBanner();                                    // Hide banner.
                game.setScreen(new CreditsScreen(game));                        // Change screens.

                event.handle();
            }
        });

        // Exit button.
        exitButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                // Stats are saved before the exit request. This handler does not call
                // event.handle.
                game.loader.saveStats(game.loader.getStats());                                   // Save stats.
                Gdx.app.exit();                                            // exit game.
            }
        });

        // Sign out button.
        signOutButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                // With canSignIn false, neither checkForAd nor resume() will sign in on its own.
                game.loader.getStats().setCanSignIn(false); // De allow signing.
                game.playServicesHandler.signOut();
                // The buttons swap at once. signCheck later puts back whichever button matches
                // what isSignedIn actually reports.
                signOutButton.remove();
                stage.addActor(signInButton);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play sound.

                event.handle();
            }
        });

        // Sign in button.
        signInButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.getStats().setCanSignIn(true); // Allow signing.
                game.playServicesHandler.signIn();
                signInButton.remove();
                stage.addActor(signOutButton);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play sound.

                event.handle();
            }
        });

        // Facebook like button.
        facebookLikeButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel());  // Play sound.
                Gdx.net.openURI("https://social.example/gamestudio/"); // Open facebook page.

                event.handle();
            }
        });

        // FB Like button not pressed.
        facebookLikeNotButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play sound.

                // Create and render facebook window.
                pressFB();

                event.handle();
            }
        });

        // Facebook not now button.
        facebookNotNowButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play sound.
                facebookOkButton.remove();              // Removing buttons.
                facebookNotNowButton.remove();
                renderFaceWindow = false;               // Hide facebook window.
                // Re-adds the standard buttons, picks the Facebook button from isFbLike and
                // restarts the menu loop unless muted.
                showStandardButtons();                         // Create standard buttons.

                event.handle();
            }
        });

        // Facebook ok button.
        facebookOkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel()); // Play click sound.
                // Online, the like state is stored and the like button is shown. Offline, the
                // not-liked button comes back and the dialog can be accepted again later.
                facebookLikeNotButton.remove();

                // Is network connected.
                if(game.adsController.isNetConnection())  {
                    stage.addActor(facebookLikeButton);    // Add facebook like button.
                    game.loader.getStats().setFbLike(true);      // Set up like pressed.
                    // Requested on every online ok press, not only the first.
                    game.playServicesHandler.unlockAchievement("achievement_unlock_facebird");
                }
                else
                    stage.addActor(facebookLikeNotButton); // Add facebook following disabled button.

                // The page opens whether or not there is a connection.
                Gdx.net.openURI("https://social.example/gamestudio/"); // Open facebook page.

                facebookOkButton.remove();              // Removing buttons.
                facebookNotNowButton.remove();
                renderFaceWindow = false;               // Hide facebook window.
                // showStandardButtons picks the Facebook button from isFbLike, which matches the
                // one just added.
                showStandardButtons();                         // Create standard buttons.

                event.handle();
            }
        });

        // Rate Not now button.
        rateNotNowButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel());  // Play sound.

                rateOkButton.remove();             // Removing button.
                rateDontRemindButton.remove();
                rateNotNowButton.remove();
                // Must be false before the next frame, otherwise renderAndUpdateStage re-adds the
                // rate buttons and clears the menu again.
                renderRatedWindow = false;         // Hide rate window.
                showStandardButtons();                    // Create standard buttons.

                event.handle();
            }
        });

        // Rate OK button.
        rateOkButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel());  // Play sound.

                if(game.adsController.isNetConnection()) {
                    // rated is saved only when online. An ok pressed offline closes the window,
                    // but the prompt can come back on a later show().
                    game.loader.getStats().setRated(true); // Set up rate.
                    game.playServicesHandler.rateGame();
                }

                rateOkButton.remove();             // Removing button.
                rateNotNowButton.remove();
                rateDontRemindButton.remove();
                renderRatedWindow = false;         // Hide rate window.
                showStandardButtons();                    // Create standard buttons.

                event.handle();
            }
        });

        // Rate don't remind button.
        rateDontRemindButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);

                game.loader.click.play(game.loader.getStats().getVolumeLevel());  // Play sound.

                // Marks the game as rated without rating it, which stops renderWindows from
                // prompting again.
                game.loader.getStats().setRated(true);       // Set up rate.
                rateOkButton.remove();             // Removing button.
                rateNotNowButton.remove();
                rateDontRemindButton.remove();
                renderRatedWindow = false;         // Hide rate window.
                showStandardButtons();                    // Create standard buttons.

                event.handle();
            }
        });
    }




    /* Add standard buttons to the stage. */
    private void showStandardButtons() {
        // Safe to call repeatedly, because addActor on an actor already on the stage moves it
        // rather than adding a copy.
        stage.addActor(playButton);
        stage.addActor(upgradesButton);
        stage.addActor(helpButton);
        stage.addActor(exitButton);
        stage.addActor(logoButton);
        stage.addActor(settingsButton);
        stage.addActor(rankingButton);

        // We can play starting loop.
        if(game.loader.getStats().isNotMuted())
            game.loader.mainMenuLoop.play();

        // Is facebook like mark pressed.
        if (game.loader.getStats().isFbLike())
            stage.addActor(facebookLikeButton);
        else
            stage.addActor(facebookLikeNotButton);
    }

    /* Clears standard buttons. */
    private void clearStandardButtons() {
        // Removes both Facebook variants. Removing an actor that is not on the stage changes
        // nothing.
        playButton.remove();
        upgradesButton.remove();
        exitButton.remove();
        facebookLikeButton.remove();
        facebookLikeNotButton.remove();
        helpButton.remove();
        logoButton.remove();
        settingsButton.remove();
        rankingButton.remove();
    }

    /* Checks for new ads or show existing ones. */
    private void checkForAd() {
        // Do we have a net connections.
        if(game.adsController.isNetConnection())   {

            // Do we need to create new ad.
            if (canAddAd)
                game.adsController.newBanner();
            else
                game.adsController.showBanner();

            // Log to the google play services.
            if(!game.playServicesHandler.isSignedIn()
                    && game.loader.getStats().isCanSignIn())
                game.playServicesHandler.signIn();


            // Runs after newBanner or showBanner either way. Offline, no banner call is made at
            // all.
            game.adsController.showBanner();   // Show standard banner.
        }
    }

    /* Sets layouts. */
    private void setLayoutsETC() {
        // Creates new instances.
        // Stage to display buttons.
        stage = new Stage(new StretchViewport(game.loader.camera.viewportWidth,
                game.loader.camera.viewportHeight));
        // The world size equals the camera viewport, so the sizes and positions in setButtons are
        // in the same units. StretchViewport scales them to the window.
        faceTitleLayout = new GlyphLayout();
        rateTitleLayout = new GlyphLayout();
        faceLayout = new GlyphLayout();
        rateLayout = new GlyphLayout();

        // FB titles.
        faceTitle = "FB LIKE";

        // FB title lengths.
        faceTitleLayout.setText(game.loader.fontPassero22, faceTitle);
        // Used to centre the title around x = 270.
        faceTitleWidth = faceTitleLayout.width;
        faceTitleHeight = faceTitleLayout.height;

        // Face text.
        faceText = "Like our FB page and get these bonuses:" +
                "\n\n"+
                "+ 30% bonus coin chance\n" +
                "+ 30% gained credits\n" +
                "+ FaceBird!";

        // Face layout to set text length and height
        faceLayout.setText(game.loader.fontPassero22, faceText);    // Sets text.
        // Used to lift the text block above the dialog buttons.
        faceTextHeight = faceLayout.height;                  // Get height of the text.

        // Rate text.
        rateText = "Like our game?\n" +
                "Would You mind to rate it?";

        // Rate layout to set text length and height.
        rateLayout.setText(game.loader.fontPassero22, rateText);    // Sets text.
        rateTextHeight = rateLayout.height;                  // Get height of the text.

        // Rate window.
        rateTitle = "RATE THE GAME"; // Sets title.

        // Rate layout to set text length and height.
        rateTitleLayout.setText(game.loader.fontPassero22, rateTitle); // Sets title.
        rateTitleWidth = rateTitleLayout.width;                 // Get title width.
        rateTitleHeight = rateTitleLayout.height;               // Get title height.
    }

    /* Render window that popped for the first time. */
    private void renderWindows() {
        // nextInt(11) returns 0 to 10, so the rate window opens on about 1 show in 11. It never
        // opens when already rated or when the Facebook dialog was requested, so the two dialogs
        // never open together here.
        Random rand = new Random();
        // Check if need to render rate window.
        if (!game.loader.getStats().isRated() && !renderFaceLike) {
            // Random letting render rate window.
            rateCounter = rand.nextInt(11);

            if (rateCounter == 1) // Rendering rate window.
                renderRatedWindow = true;
        }

        // Listeners are attached once per show() to the buttons setButtons has just created. A
        // second call on the same buttons would double every click action and sound.
        buttonListeners(); // Calls button listeners.

        // Render face like dialog.
        if(renderFaceLike)
            pressFB(); // Render face like dialog.
    }

    /* Create flakes for the screen. */
    private void createFlakes() {
        fallingObject = new ArrayList<>();                         // Creates new list.

        // Creates snowflakes.
        for(int i=0; i<5;i++)
            fallingObject.add(new FallingObject());
    }

    /* Rendering loop. Renders objects at the screen using generated object.
     * delta: time between frames
     */
    @Override
    public void render(float delta) {
        // Clear screen.
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);

        // Sprites and dialog windows are drawn before the stage, so buttons appear on top of the
        // window.
        renderBackgroundAndSprites(delta);
        renderAndUpdateStage();
        signCheck(delta);
    }

    /* Renders background and sprites. */
    private void renderBackgroundAndSprites(float delta) {
        // Begins rendering.
        game.loader.batch.begin();

        // Draw background.
        game.loader.batch.disableBlending();
        // The background is drawn without blending. Blending is turned back on before the flakes
        // are drawn.
        game.loader.batch.draw(game.loader.backgroundsPack.findRegion("mainMenuBackground")
                ,0,0,
                game.loader.camera.viewportWidth,
                game.loader.camera.viewportHeight);
        game.loader.batch.enableBlending();

        // Draw flakes.
        for(FallingObject flake : fallingObject)  {
            flake.fallingObjectUpdate(delta); // Update flakes position.
            game.loader.batch.draw(game.loader.spritesPack.findRegion("snowflake1")
                    , flake.getPosition().x, flake.getPosition().y
                    , flake.getWidth(), flake.getHeight());
        }

        // Rendering windows and texts.
        game.loader.batch.enableBlending();                      // Enable bending for the rendering.

        // Face like window.
        if (renderFaceWindow)  {  // Render face like window.
                // The window starts a tenth of the viewport width from the left and is four fifths
                // wide. With a 540-wide viewport it spans x = 54 to 486, the same fixed offsets
                // used to place the dialog buttons.
                game.loader.batch.draw(game.loader.spritesPack.findRegion("dialagueWindow1")  // Draw window.
                    , game.loader.camera.viewportWidth / 10, playButton.getY() - 15
                        , game.loader.camera.viewportWidth -game.loader.camera.viewportWidth / 5
                        , game.loader.camera.viewportHeight/ 3);
            // Centred on x = 270, not on viewportWidth / 2.
            game.loader.fontPassero22.draw(game.loader.batch,   // Draw title.
                    faceTitle,270 - faceTitleWidth/2,
                        playButton.getY()+320 - faceTitleHeight*2);
            // The text is left-aligned with the ok button and lifted 4/3 of its height above the
            // button's top.
            game.loader.fontPassero22.draw(game.loader.batch,   // Draw text.
                    faceText,facebookOkButton.getX(), facebookOkButton.getY()
                    + facebookOkButton.getHeight() +faceTextHeight*4/3);
        }

        // Rate window.
        if (renderRatedWindow)  {   // Render rate window.
            game.loader.batch.draw(game.loader.spritesPack.findRegion("dialagueWindow1")
                    ,game.loader.camera.viewportWidth/10, playButton.getY()-15
                    , game.loader.camera.viewportWidth-game.loader.camera.viewportWidth/5
                    , game.loader.camera.viewportHeight/3);
            game.loader.fontPassero22.draw(game.loader.batch,   // Draw title.
                rateTitle,270 - rateTitleWidth/2, playButton.getY()
                    +320 - rateTitleHeight*2);
            // Placed 1.5 ok-button heights above the ok button's bottom, plus the text height.
            game.loader.fontPassero22.draw(game.loader.batch,   // Draw text.
                rateText,rateNotNowButton.getX(), rateOkButton.getY()
                    + rateOkButton.getHeight()*3/2+rateTextHeight);
        }

        game.loader.batch.end();         // Ends rendering.
    }

    /* Renders and updates stage. */
    private void renderAndUpdateStage() {
        // Rated set.
        if (renderRatedWindow)
        {
            // Runs every frame while renderRatedWindow is true. Re-adding an actor already on the
            // stage moves it rather than duplicating it, and clearing the standard buttons on each
            // frame undoes the showStandardButtons call made in show(). The rate buttons'
            // listeners must clear the flag, or the menu never comes back.
            stage.addActor(rateDontRemindButton);
            stage.addActor(rateNotNowButton);
            stage.addActor(rateOkButton);

            clearStandardButtons();
        }

        // With no argument, act uses the frame's delta time.
        stage.act();        // Update actors.

        game.loader.batch.begin();
        stage.draw();
        game.loader.batch.end();

        // Steps 7 units per frame, so the speed depends on frame rate. There is no clamp, so
        // customPlay stops somewhere between rankingButton's Y and up to 7 units below it.
        if(customPlay.getY() > rankingButton.getY())
            customPlay.setY(customPlay.getY()-7);

        // Steps 14 units per frame until it reaches the exit row. The else branch then pins it to
        // exitButton's Y on every later frame.
        if(backButton.getY() > exitButton.getY())
            backButton.setY(backButton.getY()-14);
        else
            backButton.setY(exitButton.getY());

        // The target is customPlay's vertical centre minus half this button's height. Because
        // customPlay is still sliding, the minus and plus buttons follow it down and stay centred
        // on it.
        if(minusColumnsButton.getY() > customPlay.getY()
                + customPlay.getHeight()/2 - minusColumnsButton.getHeight()/2)
            minusColumnsButton.setY(minusColumnsButton.getY()-7);
        if(plusColumnsButton.getY() > customPlay.getY()
                + customPlay.getHeight()/2 - plusColumnsButton.getHeight()/2)
            plusColumnsButton.setY(plusColumnsButton.getY()-7);
    }

    /* Executes functionality with google play login services.
     * delta: time between frames.
     */
    private void signCheck(float delta) {
        signTimer+=delta; // Counting timer.
        // signTimer keeps growing while canCheck is false and is reset only after a check. So the
        // first check can run on the very first frame after the play sub-menu opens.
        if (signTimer > 3 && canCheck)          // 3 seconds passed.
        {
            // Is already logged in.
            if (game.playServicesHandler.isSignedIn())  {
                signOutButton.remove();
                signInButton.remove();

                stage.addActor(signOutButton);
                // Keeps canSignIn true whenever a sign-in is seen, however it happened.
                game.loader.getStats().setCanSignIn(true); // Allow signing.
            }
            // Is not logged.
            else if (!game.playServicesHandler.isSignedIn())    {
                signOutButton.remove();
                signInButton.remove();
                stage.addActor(signInButton);
            }

            signTimer = 0; // Reset timer.
        }
    }

    /* Creates dialog with facebook message. */
    public void pressFB()   {
        // Adds buttons.
        stage.addActor(facebookOkButton);
        stage.addActor(facebookNotNowButton);
        // The window itself is drawn in renderBackgroundAndSprites while this flag is set.
        renderFaceWindow = true;
        clearStandardButtons();
    }



    /* Execute if screen wrong resized. */
    @Override
    public void resize(int width, int height) {
        // Updates stage.
        stage.getViewport().update(width, height);
    }

    @Override
    public void pause() {
    }

    /* Execultes when playing again. */
    @Override
    public void resume() {
        // If it is able to reconnect to the google play services.
        if(game.loader.getStats().isCanSignIn()&&game.adsController.isNetConnection() && canRelog)
        {
            // Cleared before the call, so a failing sign-in is not retried on later resumes.
            canRelog = false;
            game.playServicesHandler.signIn();  // Try sign in.
        }
    }

    /* Execute when hiding screen. */
    @Override
    public void hide() {
        // hide() disposes the stage. show() builds a new stage and new buttons, so the screen can
        // be shown again, but nothing may use the stage between hide and the next show.
        dispose(); // Dispose the window.
    }

    /* Dispose menu screen. */
    @Override
    public void dispose() {
        // Dispose buttons stage.
        stage.dispose();
    }
}
