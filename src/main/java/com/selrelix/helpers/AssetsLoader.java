/*
 * Gathers a libGDX game's shared drawing objects, loaded assets and saved player stats in one
 * object that screens read through public fields. The constructor sets up a 540x960 camera, with a
 * sprite batch and shape renderer projected through it. loadSplashScreen loads splash images at
 * once, and loadGame reads or migrates the stats save, then only queues sounds, music, atlases,
 * fonts and the button atlas on the AssetManager. Once that queue has finished loading, getAssets
 * copies each asset into a field, builds looping animations and button styles, and frees the
 * splash textures, so the calls must come in that order. Stats persist as Base64-encoded JSON in a
 * local file.
 */
package com.selrelix.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.resolvers.InternalFileHandleResolver;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGenerator;
import com.badlogic.gdx.graphics.g2d.freetype.FreeTypeFontGeneratorLoader;
import com.badlogic.gdx.graphics.g2d.freetype.FreetypeFontLoader;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.ui.Skin;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.utils.Base64Coder;
import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonWriter;
import com.selrelix.builderbird.BuilderBird;

public class AssetsLoader {
    /**
     * World size of the camera in the constructor; the batch and shape renderer draw in these
     * units, with y growing upward from the bottom-left corner.
     */
    public final static int CAMERA_WIDTH = 540;
    public final static int POLE_WIDTH = 50;
    public final static int CAMERA_HEIGHT = 960;
    public final static int POLE_HEIGHT = 930;
    public final static int GROUND_HEIGHT = 50;
    public final static float FB_BONUS = 1.3f;

    /**
     * Current save file; saveStats always writes here, and loadStats always ends by reading it.
     * Gdx.files must already exist when this object is built, so construction has to happen after
     * the libGDX application has started.
     */
    private FileHandle statsSave = Gdx.files.local("BB_stats_2_6");
    /**
     * Older save names, read at most once by loadStats and deleted after their contents are copied
     * into the current file.
     */
    private FileHandle statsSave24 = Gdx.files.local("BB_stats_2_4");
    private FileHandle statsSave25 = Gdx.files.local("BB_stats_2_5");
    /**
     * Starts as a blank Stats so getStats never returns null before loadGame; until then its
     * numbers are zero, its flags false and currentCharacter null.
     */
    private Stats stats = new Stats();
    public int columns;
    public int rows;

    /**
     * Keys every queued asset by its path string, so each get in getAssets must use exactly the
     * path given to load.
     */
    public AssetManager assetManager = new AssetManager();
    public BuilderBird game;
    public SpriteBatch batch;
    public Texture splashBackground;
    public ShapeRenderer shapeRenderer;
    public Texture splashGifTexture;
    public TextureRegion splashGifTextureRegion;

    public OrthographicCamera camera = new OrthographicCamera();
    public BitmapFont fontPassero100;
    public BitmapFont fontPassero140;
    public BitmapFont fontPassero33;
    public BitmapFont fontPassero22;
    public BitmapFont fontStandard;
    public Sound coinSound;
    public Sound gameOver;
    public Sound flap;
    public Sound hatch;
    public Sound click;
    public Sound zap;
    public Sound catDie;
    public Sound rowDelete;
    public Music mainMenuLoop;
    public Music gameLoop;
    public Music gameLoop2;
    public Music gameOverLoop;
    public TextureAtlas spritesPack;
    public TextureAtlas backgroundsPack;
    public TextureAtlas buttonPack;
    public Animation<TextureRegion> foxAnimation;
    public Animation<TextureRegion> duckydoAnimation;
    public Animation<TextureRegion> lightningAnimation;
    public Animation<TextureRegion> hatchlingAnimation;
    public Animation<TextureRegion> normirdAnimation;
    public Animation<TextureRegion> faceBirdAnimation;
    public Animation<TextureRegion> speerdAnimation;
    public Animation<TextureRegion> crabirdAnimation;
    public Animation<TextureRegion> swaggyAnimation;
    public TextButton.TextButtonStyle mainButtonStyle;
    public TextButton.TextButtonStyle longButtonActiveStyle;
    public TextButton.TextButtonStyle longButtonDeactiveStyle;
    public TextButton.TextButtonStyle shortButtonStyle;
    public TextButton.TextButtonStyle normalButtonStyle;
    public TextButton.TextButtonStyle settingsStyle;
    public TextButton.TextButtonStyle musicPlayStyle;
    public TextButton.TextButtonStyle musicPauseStyle;
    public TextButton.TextButtonStyle fx0ButtonStyle;
    public TextButton.TextButtonStyle fx100ButtonStyle;
    public TextButton.TextButtonStyle logoButtonStyle;
    public TextButton.TextButtonStyle vibrationOnStyle;
    public TextButton.TextButtonStyle vibrationOffStyle;
    public TextButton.TextButtonStyle fbButtonActive;
    public TextButton.TextButtonStyle fbButtonDeactive;
    public TextButton.TextButtonStyle creditRankButtonStyle;
    public TextButton.TextButtonStyle highscoreRankButtonStyle;
    public TextButton.TextButtonStyle timeRankButtonStyle;
    public TextButton.TextButtonStyle achievementStyleButton;
    public TextButton.TextButtonStyle notWideButtonStyle;

    public Skin skin;

    /**
     * Creating the SpriteBatch and ShapeRenderer needs a live GL context. Both take the camera's
     * combined matrix as it is at this moment, so if the camera is later moved or resized,
     * setProjectionMatrix must be called on them again.
     */
    public AssetsLoader() {

        camera.setToOrtho(false, CAMERA_WIDTH, CAMERA_HEIGHT);
        batch = new SpriteBatch();
        batch.setProjectionMatrix(camera.combined);
        shapeRenderer = new ShapeRenderer();
        shapeRenderer.setProjectionMatrix(camera.combined);

    }

    /**
     * Writes the given object, not necessarily the stats field, as standard quoted JSON,
     * Base64-encodes the text and replaces the whole file (append is false). The stats field is
     * left untouched, so saving a different object does not change what getStats returns.
     */
    public void saveStats(Stats stats) {

        Json json = new Json();
        json.setOutputType(JsonWriter.OutputType.json);
        statsSave.writeString(Base64Coder.encodeString(json.prettyPrint(stats)), false);

    }

    /**
     * Runs at most one branch of the chain: a 2_4 file wins over a 2_5 file, and an existing 2_6
     * file skips all three. In each branch that runs, the result is written to the current file
     * before the common read at the end.
     */
    private void loadStats() {
        //old save files
        if (statsSave24.exists()) {
            // Saves in this format get the swaggy and duckydo flags forced to false before they
            // are copied forward.
            Json json = new Json();
            stats = json.fromJson(Stats.class, Base64Coder.decodeString(statsSave24.readString()));
            stats.setSwaggy(false);
            stats.setDuckydo(false);
            // Deleting before saving means a failed write loses the old file; the order matters
            // only if saveStats throws.
            statsSave24.delete();
            saveStats(stats);
        }
        else if (statsSave25.exists()) {
            Json json = new Json();
            stats = json.fromJson(Stats.class, Base64Coder.decodeString(statsSave25.readString()));
            statsSave25.delete();
            saveStats(stats);
        }
        else if (!statsSave.exists()) {
            // Fresh install: every one of the sixteen Stats fields is set here, so no default is
            // left null, e.g. a volume level of 100, a bonus chance of 11 and the character
            // "Normird".
            stats.setCredits(0);
            stats.setSpeerd(false);
            stats.setCrabird(false);
            stats.setFbLike(false);
            stats.setHighScore(0);
            stats.setCreditsScore(0);
            stats.setRunTime(0);
            stats.setVibration(true);
            stats.setCurrentCharacter("Normird");
            stats.setBonusChance(11);
            stats.setRated(false);
            stats.setVolumeLevel(100);
            stats.setNotMuted(true);
            stats.setCanSignIn(true);
            stats.setSwaggy(false);
            stats.setDuckydo(false);
            saveStats(stats);
        }

        // Every path, including a fresh install or a migration, reads the file back, so stats
        // becomes a new object. Any reference to the previous Stats held elsewhere goes stale. A
        // damaged file makes the Base64 decode or the JSON parse throw, and nothing here catches
        // it.
        Json json = new Json();
        stats = json.fromJson(Stats.class, Base64Coder.decodeString(statsSave.readString()));
    }


    /**
     * Loads through Texture constructors rather than the AssetManager so the splash can draw
     * before anything queued has finished. The region is the 200x200 block at the image's top-left
     * corner. getAssets frees both textures, so these fields must not be drawn after it runs;
     * fontStandard stays alive until dispose.
     */
    public void loadSplashScreen() {
        splashBackground = new Texture(Gdx.files.internal("splashScreen/splashBackground.png"));
        splashGifTexture = new Texture(Gdx.files.internal("splashScreen/splash1.png"));
        splashGifTextureRegion = new TextureRegion(splashGifTexture, 0, 0, 200, 200);
        fontStandard = new BitmapFont();
    }

    /**
     * Only loadStats completes here; the other four calls just queue work. Nothing loaded by them
     * may be read until the AssetManager reports that it is done, after which getAssets can run.
     */
    public void loadGame() {
        loadStats();
        loadFX();
        loadTextures();
        loadFonts();
        loadButtons();

    }

    /**
     * Sound assets are decoded fully into memory for short effects; Music assets are streamed,
     * which suits the long loops.
     */
    private void loadFX() {
        assetManager.load("audio/coin.mp3", Sound.class);
        assetManager.load("audio/gameOver.mp3", Sound.class);
        assetManager.load("audio/flap.mp3", Sound.class);
        assetManager.load("audio/hatch.mp3", Sound.class);
        assetManager.load("audio/click.mp3", Sound.class);
        assetManager.load("audio/zap.mp3", Sound.class);
        assetManager.load("audio/catDie.mp3", Sound.class);
        assetManager.load("audio/rowDelete.mp3", Sound.class);

        assetManager.load("audio/gameLoop.mp3", Music.class);
        assetManager.load("audio/gameLoop2.mp3", Music.class);
        assetManager.load("audio/gameOverLoop.mp3", Music.class);
        assetManager.load("audio/mainMenuLoop.mp3", Music.class);
    }

    /**
     * Each .pack file lists its page images, which the manager loads as dependencies before the
     * atlas counts as done.
     */
    private void loadTextures() {
        assetManager.load("textures/spritesPack.pack", TextureAtlas.class);
        assetManager.load("textures/backgroundsPack.pack", TextureAtlas.class);
    }

    private void loadFonts() {
        // The generator loader is needed because each FreeType font depends on a
        // FreeTypeFontGenerator asset. Registering the BitmapFont loader only for the ".ttf"
        // suffix leaves other BitmapFont files on the default loader. These loaders must be set
        // before any .ttf is queued below.
        FileHandleResolver resolver = new InternalFileHandleResolver();
        assetManager.setLoader(FreeTypeFontGenerator.class, new FreeTypeFontGeneratorLoader(resolver));
        assetManager.setLoader(BitmapFont.class, ".ttf", new FreetypeFontLoader(resolver));

        //140PASSERO
        FreetypeFontLoader.FreeTypeFontLoaderParameter size140PasseroWhite = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        size140PasseroWhite.fontFileName = "fonts/PasseroOneRegWhite140.ttf";
        size140PasseroWhite.fontParameters.size = 140;
        size140PasseroWhite.fontParameters.color = Color.WHITE;
        size140PasseroWhite.fontParameters.borderColor = Color.BLACK;
        size140PasseroWhite.fontParameters.borderWidth = 4;
        // The manager keys by file name, so queuing the same name twice with other parameters
        // would reuse the first font. Each size therefore needs its own distinct key, as each one
        // here has.
        assetManager.load("fonts/PasseroOneRegWhite140.ttf", BitmapFont.class, size140PasseroWhite);

        //100PASSERO
        FreetypeFontLoader.FreeTypeFontLoaderParameter size100PasseroWhite = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        size100PasseroWhite.fontFileName = "fonts/PasseroOneRegWhite30.ttf";
        size100PasseroWhite.fontParameters.size = 100;
        size100PasseroWhite.fontParameters.color = Color.WHITE;
        size100PasseroWhite.fontParameters.borderColor = Color.BLACK;
        size100PasseroWhite.fontParameters.borderWidth = 2;
        assetManager.load("fonts/PasseroOneRegWhite30.ttf", BitmapFont.class, size100PasseroWhite);

        //33PASSERO
        FreetypeFontLoader.FreeTypeFontLoaderParameter size33PasseroBlack = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        size33PasseroBlack.fontFileName = "fonts/PasseroOneRegBlack22.ttf";
        size33PasseroBlack.fontParameters.size = 33;
        size33PasseroBlack.fontParameters.color = Color.WHITE;
        size33PasseroBlack.fontParameters.borderColor = Color.BLACK;
        size33PasseroBlack.fontParameters.borderWidth = 1;
        assetManager.load("fonts/PasseroOneRegBlack22.ttf", BitmapFont.class, size33PasseroBlack);

        //22PASSERO
        FreetypeFontLoader.FreeTypeFontLoaderParameter size22PasseroWhite = new FreetypeFontLoader.FreeTypeFontLoaderParameter();
        size22PasseroWhite.fontFileName = "fonts/PasseroOneRegBlack18.ttf";
        size22PasseroWhite.fontParameters.size = 22;
        size22PasseroWhite.fontParameters.color = Color.WHITE;
        size22PasseroWhite.fontParameters.borderColor = Color.BLACK;
        size22PasseroWhite.fontParameters.borderWidth = 1;
        assetManager.load("fonts/PasseroOneRegBlack18.ttf", BitmapFont.class, size22PasseroWhite);

    }

    private void loadButtons() {
        // The skin starts empty; getAssets fills it from the button atlas once that atlas has
        // loaded, and every style built there depends on that.
        skin = new Skin();
        assetManager.load("buttons/buttonsPack.pack", TextureAtlas.class);
    }


    /**
     * Precondition: every path queued by loadGame must have finished loading, since
     * AssetManager.get throws for an asset that is not yet loaded.
     */
    public void getAssets() {
        buttonPack = assetManager.get("buttons/buttonsPack.pack", TextureAtlas.class);
        // Registers each atlas region under its own name, so the getDrawable calls below resolve;
        // a name missing from the atlas throws there.
        skin.addRegions(buttonPack);
        // The splash textures were created outside the manager, so they are freed by hand; from
        // here on the splash fields must not be used.
        splashBackground.dispose();
        splashGifTexture.dispose();

        fontPassero140 = assetManager.get("fonts/PasseroOneRegWhite140.ttf", BitmapFont.class);
        fontPassero33 = assetManager.get("fonts/PasseroOneRegBlack22.ttf", BitmapFont.class);
        fontPassero22 = assetManager.get("fonts/PasseroOneRegBlack18.ttf", BitmapFont.class);
        fontPassero100 = assetManager.get("fonts/PasseroOneRegWhite30.ttf", BitmapFont.class);

        flap = assetManager.get("audio/flap.mp3", Sound.class);
        gameOver = assetManager.get("audio/gameOver.mp3", Sound.class);
        hatch = assetManager.get("audio/hatch.mp3", Sound.class);
        coinSound = assetManager.get("audio/coin.mp3", Sound.class);
        click = assetManager.get("audio/click.mp3", Sound.class);
        zap = assetManager.get("audio/zap.mp3", Sound.class);
        catDie = assetManager.get("audio/catDie.mp3", Sound.class);
        rowDelete = assetManager.get("audio/rowDelete.mp3", Sound.class);

        mainMenuLoop = assetManager.get("audio/mainMenuLoop.mp3", Music.class);
        gameLoop = assetManager.get("audio/gameLoop.mp3", Music.class);
        gameLoop2 = assetManager.get("audio/gameLoop2.mp3", Music.class);
        gameOverLoop = assetManager.get("audio/gameOverLoop.mp3", Music.class);

        backgroundsPack = assetManager.get("textures/backgroundsPack.pack", TextureAtlas.class);
        spritesPack = assetManager.get("textures/spritesPack.pack", TextureAtlas.class);
        // Every animation shows each frame for 0.3 s and loops. The four-frame fox and hatchling
        // cycles take 1.2 s, e.g. at 1.3 s the frame index is 1.3 / 0.3 = 4, wrapped to 0. The
        // three-frame ones cycle every 0.9 s. findRegion returns null for an unknown name, which
        // would put a null frame in the animation.
        lightningAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("lightning1"),
                spritesPack.findRegion("lightning2"), spritesPack.findRegion("lightning3"));
        lightningAnimation.setPlayMode(Animation.PlayMode.LOOP);
        foxAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("fox1"), spritesPack.findRegion("fox2"),
                spritesPack.findRegion("fox3"), spritesPack.findRegion("fox4"));
        foxAnimation.setPlayMode(Animation.PlayMode.LOOP);
        hatchlingAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("hatchling1"),
                spritesPack.findRegion("hatchling2"), spritesPack.findRegion("hatchling3"), spritesPack.findRegion("hatchling4"));
        hatchlingAnimation.setPlayMode(Animation.PlayMode.LOOP);
        normirdAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("normird1"),
                spritesPack.findRegion("normird2"), spritesPack.findRegion("normird3"));
        normirdAnimation.setPlayMode(Animation.PlayMode.LOOP);
        duckydoAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("duckydo1"),
                spritesPack.findRegion("duckydo2"), spritesPack.findRegion("duckydo3"));
        duckydoAnimation.setPlayMode(Animation.PlayMode.LOOP);
        faceBirdAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("facebird1"),
                spritesPack.findRegion("facebird2"), spritesPack.findRegion("facebird3"));
        faceBirdAnimation.setPlayMode(Animation.PlayMode.LOOP);
        speerdAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("speerd1"),
                spritesPack.findRegion("speerd2"), spritesPack.findRegion("speerd3"));
        speerdAnimation.setPlayMode(Animation.PlayMode.LOOP);
        crabirdAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("crabird1"),
                spritesPack.findRegion("crabird2"), spritesPack.findRegion("crabird3"));
        crabirdAnimation.setPlayMode(Animation.PlayMode.LOOP);
        swaggyAnimation = new Animation<TextureRegion>(.3f, spritesPack.findRegion("swaggy1"),
                spritesPack.findRegion("swaggy2"), spritesPack.findRegion("swaggy3"));
        swaggyAnimation.setPlayMode(Animation.PlayMode.LOOP);

        // Three-state styles show the "1" image at rest and the "2" image when hovered or pressed.
        // The main, not-wide and normal styles use the 33-pixel font, while the long and short
        // ones use the 22-pixel font.
        mainButtonStyle = new TextButton.TextButtonStyle();
        mainButtonStyle.up = skin.getDrawable("mainButton1");
        mainButtonStyle.over = skin.getDrawable("mainButton2");
        mainButtonStyle.down = skin.getDrawable("mainButton2");
        mainButtonStyle.font = fontPassero33;

        longButtonActiveStyle = new TextButton.TextButtonStyle();
        longButtonActiveStyle.up = skin.getDrawable("longButton1");
        longButtonActiveStyle.over = skin.getDrawable("longButton2");
        longButtonActiveStyle.down = skin.getDrawable("longButton2");
        longButtonActiveStyle.font = fontPassero22;

        // Same images as the active style with the roles swapped, so an inactive long button rests
        // on the image the active one shows when pressed.
        longButtonDeactiveStyle = new TextButton.TextButtonStyle();
        longButtonDeactiveStyle.up = skin.getDrawable("longButton2");
        longButtonDeactiveStyle.over = skin.getDrawable("longButton1");
        longButtonDeactiveStyle.down = skin.getDrawable("longButton1");
        longButtonDeactiveStyle.font = fontPassero22;

        shortButtonStyle = new TextButton.TextButtonStyle();
        shortButtonStyle.up = skin.getDrawable("shortButton1");
        shortButtonStyle.over = skin.getDrawable("shortButton2");
        shortButtonStyle.down = skin.getDrawable("shortButton2");
        shortButtonStyle.font = fontPassero22;

        notWideButtonStyle = new TextButton.TextButtonStyle();
        notWideButtonStyle.up = skin.getDrawable("notWideButton1");
        notWideButtonStyle.over = skin.getDrawable("notWideButton2");
        notWideButtonStyle.down = skin.getDrawable("notWideButton2");
        notWideButtonStyle.font = fontPassero33;

        normalButtonStyle = new TextButton.TextButtonStyle();
        normalButtonStyle.up = skin.getDrawable("normalButton1");
        normalButtonStyle.over = skin.getDrawable("normalButton2");
        normalButtonStyle.down = skin.getDrawable("normalButton2");
        normalButtonStyle.font = fontPassero33;

        settingsStyle = new TextButton.TextButtonStyle();
        // One image for all three states, so pressing gives no visual change.
        settingsStyle.up = skin.getDrawable("settingsButton");
        settingsStyle.over = skin.getDrawable("settingsButton");
        settingsStyle.down = skin.getDrawable("settingsButton");
        settingsStyle.font = fontPassero33;

        // From here on, styles set only the up image, so hover and press look like rest. Each
        // on/off pair (music, effects, vibration, fb) is two separate styles, and whoever uses
        // them must swap between them to show a state change.
        musicPlayStyle = new TextButton.TextButtonStyle();
        musicPlayStyle.up = skin.getDrawable("musicButton2");
        musicPlayStyle.font = fontPassero33;

        musicPauseStyle = new TextButton.TextButtonStyle();
        musicPauseStyle.up = skin.getDrawable("musicButton1");
        musicPauseStyle.font = fontPassero33;

        fx0ButtonStyle = new TextButton.TextButtonStyle();
        fx0ButtonStyle.up = skin.getDrawable("fxButton2");
        fx0ButtonStyle.font = fontPassero33;

        fx100ButtonStyle = new TextButton.TextButtonStyle();
        fx100ButtonStyle.up = skin.getDrawable("fxButton1");
        fx100ButtonStyle.font = fontPassero33;

        vibrationOnStyle = new TextButton.TextButtonStyle();
        vibrationOnStyle.up = skin.getDrawable("vibrationButton1");
        vibrationOnStyle.font = fontPassero33;

        vibrationOffStyle = new TextButton.TextButtonStyle();
        vibrationOffStyle.up = skin.getDrawable("vibrationButton2");
        vibrationOffStyle.font = fontPassero33;

        logoButtonStyle = new TextButton.TextButtonStyle();
        logoButtonStyle.up = skin.getDrawable("logoButton");
        logoButtonStyle.font = fontPassero33;

        fbButtonActive = new TextButton.TextButtonStyle();
        fbButtonActive.up = skin.getDrawable("fbButton1");
        fbButtonActive.font = fontPassero33;

        fbButtonDeactive = new TextButton.TextButtonStyle();
        fbButtonDeactive.up = skin.getDrawable("fbButton2");
        fbButtonDeactive.font = fontPassero33;

        creditRankButtonStyle = new TextButton.TextButtonStyle();
        creditRankButtonStyle.up = skin.getDrawable("rankCreditsButton");
        creditRankButtonStyle.font = fontPassero33;

        highscoreRankButtonStyle = new TextButton.TextButtonStyle();
        highscoreRankButtonStyle.up = skin.getDrawable("rankScoreButton");
        highscoreRankButtonStyle.font = fontPassero33;

        achievementStyleButton = new TextButton.TextButtonStyle();
        achievementStyleButton.up = skin.getDrawable("achievementButton");
        achievementStyleButton.font = fontPassero33;

        timeRankButtonStyle = new TextButton.TextButtonStyle();
        timeRankButtonStyle.up = skin.getDrawable("rankTimeButton");
        timeRankButtonStyle.font = fontPassero33;

    }


    /**
     * Returns the live object, not a copy; changes made through it reach disk only when passed to
     * saveStats, and a later loadStats replaces it.
     */
    public Stats getStats() {
        return stats;
    }

    /**
     * Plain accessors over the public columns and rows fields; nothing in this class assigns them,
     * so both read 0 until a caller sets them.
     */
    public int getColumns() {
        return columns;
    }

    public int getRows() {
        return rows;
    }

    public void setColumns(int columns) {
        this.columns = columns;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }


    /**
     * clear unloads and frees everything the manager loaded, so every field filled by getAssets,
     * including fonts, sounds, music, atlases and animation frames, is invalid afterward. Objects
     * made outside the manager, such as the batch, shape renderer, default font and skin, are
     * freed one by one here. The splash textures were already freed in getAssets.
     */
    public void dispose() {
        fontStandard.dispose();
        batch.dispose();
        skin.dispose();
        shapeRenderer.dispose();
        assetManager.clear();
        assetManager.dispose();
    }

    /**
     * Serialized by libGDX Json through its fields, not its getters, so the field names are the
     * JSON keys. A key missing from a save leaves that field at its Java default. With default
     * Json settings, a save holding a key that no field matches fails to load, so renaming a field
     * breaks existing saves.
     */
    public static class Stats {
        private boolean isSpeerd;
        private boolean isCrabird;
        private boolean isDuckydo;
        private boolean isSwaggy;
        private boolean fbLike;
        /**
         * Stored as floats, unlike the int score and credit counters, so fractional values survive
         * a save and reload.
         */
        private float runTime;
        private float volumeLevel;
        private int highScore;
        private int credits;
        private int creditsScore;
        private int bonusChance;
        private boolean isNotMuted;
        private boolean isVibration;
        /**
         * Holds a character name as plain text, e.g. "Normird" in new saves; nothing here checks
         * it against the animations.
         */
        private String currentCharacter;
        private boolean isRated;
        private boolean canSignIn;

        public int getHighScore() {
            return highScore;
        }

        public int getCredits() {
            return credits;
        }

        public String getCurrentCharacter() {
            return currentCharacter;
        }

        public boolean isFbLike() {
            return fbLike;
        }

        public boolean isSpeerd() {
            return isSpeerd;
        }

        public boolean isCrabird() {
            return isCrabird;
        }

        public boolean isNotMuted() {
            return isNotMuted;
        }

        public boolean isVibration() {
            return isVibration;
        }

        public float getRunTime() {
            return runTime;
        }

        public int getBonusChance() {
            return bonusChance;
        }

        public int getCreditsScore() {
            return creditsScore;
        }

        public boolean isRated() {
            return isRated;
        }

        public float getVolumeLevel() {
            return volumeLevel;
        }

        public boolean isCanSignIn() {
            return canSignIn;
        }

        public boolean isSwaggy() {
            return isSwaggy;
        }

        public boolean isDuckydo() {
            return isDuckydo;
        }

        /**
         * Setters change only the in-memory object; the new values are lost unless the object is
         * later passed to saveStats.
         */
        public void setHighScore(int highScore) {
            this.highScore = highScore;
        }

        public void setCredits(int credits) {
            this.credits = credits;
        }

        public void setCurrentCharacter(String currentCharacter) {
            this.currentCharacter = currentCharacter;
        }

        public void setFbLike(boolean fbLike) {
            this.fbLike = fbLike;
        }

        public void setSpeerd(boolean speerd) {
            isSpeerd = speerd;
        }

        public void setCrabird(boolean crabird) {
            isCrabird = crabird;
        }

        public void setNotMuted(boolean notMuted) {
            isNotMuted = notMuted;
        }

        public void setVibration(boolean vibration) {
            isVibration = vibration;
        }

        public void setRunTime(float runTime) {
            this.runTime = runTime;
        }

        public void setBonusChance(int bonusChance) {
            this.bonusChance = bonusChance;
        }

        public void setCreditsScore(int creditsScore) {
            this.creditsScore = creditsScore;
        }

        public void setRated(boolean rated) {
            isRated = rated;
        }

        public void setVolumeLevel(float volumeLevel) {
            this.volumeLevel = volumeLevel;
        }

        public void setCanSignIn(boolean canSignIn) {
            this.canSignIn = canSignIn;
        }

        public void setSwaggy(boolean swaggy) {
            isSwaggy = swaggy;
        }

        public void setDuckydo(boolean duckydo) {
            isDuckydo = duckydo;
        }
    }
}
