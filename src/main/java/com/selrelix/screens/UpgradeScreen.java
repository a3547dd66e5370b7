/*
 * Builds and runs the upgrade screen, where the player spends saved credits on a higher coin
 * chance and unlocks or selects one of six characters. show() reads unlock costs and player stats
 * from game.loader, builds a scene2d Stage from a stats table and a scrollable character table,
 * and wires click listeners that change the shared stats object. render() draws the background,
 * the stage and a "SCROLL" hint that disappears on the first touch. Leaving through the MENU
 * button or the back key switches screens and then saves the stats. Switching screens triggers
 * hide(), which disposes the stage, unlocks Play Games achievements and requests an interstitial.
 */
package com.selrelix.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.Stage;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.scenes.scene2d.ui.ScrollPane;
import com.badlogic.gdx.scenes.scene2d.ui.Table;
import com.badlogic.gdx.scenes.scene2d.ui.TextButton;
import com.badlogic.gdx.scenes.scene2d.utils.ClickListener;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.badlogic.gdx.utils.viewport.StretchViewport;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.helpers.AssetsLoader;

/**
 * Is created once with the game and set as a screen; every widget is rebuilt in show(), so the
 * same instance can be shown again after hide() has disposed its stage.
 */
public class UpgradeScreen implements Screen {
    /**
     * Shared game object: its loader provides fonts, sprites, sounds, the batch, the camera and
     * the persistent stats that every listener reads and writes.
     */
    private BuilderBird game;
    /**
     * A new stage is created on each show() and disposed in hide(), so no widget outlives one
     * visit to the screen.
     */
    private Stage stage;

    private Label.LabelStyle styleMain;
    private Label.LabelStyle styleRest;
    private Label.LabelStyle styleDesc;
    private Label screenLabel;

    /**
     * Fixed width in pixels of each of the five layout columns; both tables use it so the stat
     * headers line up with the character rows below them.
     */
    private int cellWidth;
    /**
     * Measures the hint text in the same font used to draw it, so renderText can centre it from
     * the measured width.
     */
    private GlyphLayout scrollTextLayout;
    private String scrollText;
    private float scrollTextHeight;
    private float scrollTextWidth;
    /**
     * Stays true from show() until the first touch, and only controls whether the hint is drawn.
     */
    private boolean canScrollText;

    /**
     * Unlock thresholds set in setValues: Speerd needs both credits and a high score, Swaggy needs
     * credits and a best single-run credit score, and Crabird needs only run time.
     */
    private int speerdCredit;
    private int speerdScore;
    private int crabirdInGameTime;
    private int duckydoCredits;
    private int swaggyCredits;
    private int swaggyCreditGain;

    /**
     * Allows only one sign-in attempt from resume() per show(); show() sets it back to true.
     */
    private boolean canRelog;
    /**
     * Credit cost of the next +3% coin chance: (chance - 10)^2 * 5, so a chance of 13 costs 45 and
     * a chance of 16 costs 180.
     */
    private int bonusCredit;


    private TextButton buyBonusChance;
    private Label bonusChanceLabel;
    private Label bonusChanceCostLabel;

    private Label creditsLabel;

    private TextButton selectFaceBird;
    private Label facebirdConditions;

    private TextButton selectDuckydo;
    private Label duckydoConditions;

    private TextButton selectSpeerd;
    private Label speerdConditions;

    private TextButton selectSwaggy;
    private Label swaggyConditions;

    private TextButton selectCrabird;
    private Label crabirdConditions;

    private TextButton selectNormird;
    private TextButton backButton;

    private ScrollPane scroll;
    private Table tableStats;
    private Table tableChars;
    private Table tableFinal;

    /**
     * Only stores the game; stats are not read and widgets are not built until show() runs.
     */
    public UpgradeScreen(BuilderBird game) {
        this.game = game;
    }

    @Override
    public void show() {
        // Runs first so that cellWidth and bonusCredit are ready before the tables read them.
        setValues();
        Gdx.gl.glClearColor(0, 0, 0, 1);

        // The stretch viewport uses the camera's world size, so stage coordinates match the camera
        // units used for every position and size below, whatever the window size.
        stage = new Stage(new StretchViewport(game.loader.camera.viewportWidth, game.loader.camera.viewportHeight));

        // Gives the stage all input, so the button listeners receive touches; inputHandler still
        // polls Gdx.input directly for the back key.
        Gdx.input.setInputProcessor(stage);

        // The styles must exist before setButtonsAndLabels, because every label built there takes
        // one of them.
        styleRest = new Label.LabelStyle(game.loader.fontPassero33, Color.WHITE);
        styleDesc = new Label.LabelStyle(game.loader.fontPassero22, Color.WHITE);
        styleMain = new Label.LabelStyle(game.loader.fontPassero100, Color.WHITE);

        // Buttons and labels must be created before buttonListeners attaches to them and before
        // the table builders add them as cells.
        setButtonsAndLabels();

        buttonListeners();

        tableStats = new Table();
        setTableStats();

        tableChars = new Table();
        setTableChars();

        // The character list is wrapped only after setTableChars has filled it, so the pane
        // scrolls the full list inside its slot in tableFinal.
        scroll = new ScrollPane(tableChars);
        setTableFinal();
        stage.addActor(screenLabel);
        stage.addActor(tableFinal);


        // Both flags are reset on every show, so a new visit allows one more sign-in attempt on
        // resume and shows the scroll hint again.
        canRelog = true;
        canScrollText = true;

    }


    /**
     * Stacks the stats table, the scrolling character list, two empty spacer rows and the MENU
     * button in one column inside a fixed screen rectangle.
     */
    private void setTableFinal()
    {
        tableFinal = new Table();
        // Leaves a margin of one twentieth of the viewport width on each side and 100 units at the
        // top and bottom; with a viewport width of 400 the table starts at x 20 and is 360 wide.
        tableFinal.setBounds(game.loader.camera.viewportWidth /40*2,100,game.loader.camera.viewportWidth- game.loader.camera.viewportWidth /40*4,game.loader.camera.viewportHeight-200);

        tableFinal.add(tableStats).expandX();
        tableFinal.row();
        tableFinal.add(scroll).expandX();
        tableFinal.row();
        tableFinal.add(new Label("",styleRest)).expandX();
        tableFinal.row();
        tableFinal.add(new Label("",styleRest)).size(100,20).expandX();
        tableFinal.row();
        // The MENU button is a third of the viewport wide and a twelfth of its height.
        tableFinal.add(backButton).size(game.loader.camera.viewportWidth /3,game.loader.camera.viewportHeight/12).expandX();

    }

    /**
     * Constants for the unlock thresholds, plus the bonus cost derived from the stored coin
     * chance.
     */
    private void setValues() {


        speerdCredit =3000;
        speerdScore=75;
        // 60*60 = 3600, compared with getRunTime() when Crabird is bought.
        crabirdInGameTime=60*60;
        duckydoCredits =1000;
        swaggyCredits=5000;
        swaggyCreditGain =150;
        // When the stored chance is 10 the cost is 0; because the difference is squared, a chance
        // of 7 also costs 45, the same as 13.
        bonusCredit = ((game.loader.getStats().getBonusChance()-10)* (game.loader.getStats().getBonusChance()-10))*5;
        cellWidth=100;

    }

    /**
     * For each buyable character, the stored unlock flag decides the button text: "Select" with no
     * conditions text when unlocked, otherwise "Buy" plus the unlock requirements. The stored
     * current character's button is then relabelled "SELECTED".
     */
    private void setButtonsAndLabels()
    {
        screenLabel = new Label("UPGRADES",styleMain);
        // Centres the title horizontally from the label's own width and places it 160 units below
        // the top of the viewport.
        screenLabel.setPosition(game.loader.camera.viewportWidth /2-screenLabel.getWidth()/2,game.loader.camera.viewportHeight-160);

        buyBonusChance = new TextButton("Buy +3%",game.loader.shortButtonStyle);

        backButton = new TextButton("MENU",game.loader.notWideButtonStyle);

        selectNormird = new TextButton("Select",game.loader.shortButtonStyle);

        selectFaceBird = new TextButton("",game.loader.shortButtonStyle);
        facebirdConditions = new Label("",styleDesc);

        // Facebird has no credit price; its flag comes from isFbLike(), and the buy branch in its
        // listener only switches screen.
        if(game.loader.getStats().isFbLike())
        {
            facebirdConditions.setText("");
            selectFaceBird.setText("Select");
        }
        else
        {
            facebirdConditions.setText("To get Facebird:\nLike our FB page");
            selectFaceBird.setText("Buy");
        }

        selectDuckydo = new TextButton("",game.loader.shortButtonStyle);
        duckydoConditions = new Label("",styleDesc);

        if(game.loader.getStats().isDuckydo())
        {
            duckydoConditions.setText("");
            selectDuckydo.setText("Select");
        }
        else
        {
            duckydoConditions.setText("To get Duckydo:\n"+ duckydoCredits +" credits");
            selectDuckydo.setText("Buy");
        }

        selectSpeerd = new TextButton("",game.loader.shortButtonStyle);
        speerdConditions = new Label("",styleDesc);

        if(game.loader.getStats().isSpeerd())
        {
            speerdConditions.setText("");
            selectSpeerd.setText("Select");
        }
        else
        {
            speerdConditions.setText("To get Speerd: \n"+speerdCredit+" credits\n"+speerdScore+" Highest Score");
            selectSpeerd.setText("Buy");
        }

        selectSwaggy = new TextButton("",game.loader.shortButtonStyle);
        swaggyConditions = new Label("",styleDesc);

        if(game.loader.getStats().isSwaggy())
        {
            swaggyConditions.setText("");
            selectSwaggy.setText("Select");
        }
        else
        {
            swaggyConditions.setText("To get Swaggy: \n"+swaggyCredits+" credits\n"+ swaggyCreditGain +" max credit gain");
            selectSwaggy.setText("Buy");
        }

        selectCrabird = new TextButton("",game.loader.shortButtonStyle);
        crabirdConditions = new Label("",styleDesc);

        if(game.loader.getStats().isCrabird())
        {
            crabirdConditions.setText("");
            selectCrabird.setText("Select");
        }
        else
        {
            // The requirement text shows "???" instead of the value of crabirdInGameTime.
            crabirdConditions.setText("To get CraBUG: \n??? in-game time");
            selectCrabird.setText("Buy");
        }

        // The stored names must match these strings exactly, including the capital B in
        // "FaceBird". If the name matches none of them, no button is marked SELECTED.
        if(game.loader.getStats().getCurrentCharacter().equals("Normird")) selectNormird.setText("SELECTED");
        else if (game.loader.getStats().getCurrentCharacter().equals("FaceBird")) selectFaceBird.setText("SELECTED");
        else if (game.loader.getStats().getCurrentCharacter().equals("Speerd")) selectSpeerd.setText("SELECTED");
        else if (game.loader.getStats().getCurrentCharacter().equals("Duckydo")) selectDuckydo.setText("SELECTED");
        else if (game.loader.getStats().getCurrentCharacter().equals("Swaggy")) selectSwaggy.setText("SELECTED");
        else if (game.loader.getStats().getCurrentCharacter().equals("Crabird")) selectCrabird.setText("SELECTED");

        // Measures the hint once here, not every frame, since the text and font do not change.
        scrollTextLayout = new GlyphLayout();
        scrollText = "SCROLL";
        scrollTextLayout.setText( game.loader.fontPassero140, scrollText);
        scrollTextWidth = scrollTextLayout.width;
        scrollTextHeight = scrollTextLayout.height;



    }

    /**
     * Adds an empty row across all five columns to space the stats table; its height comes from
     * the label's font.
     */
    private void setRowStats()
    {
        tableStats.row();
        tableStats.add(new Label("",styleRest)).colspan(5);
        tableStats.row();
    }

    /**
     * Adds a 20-unit spacer row across all five columns of the character list; repeated calls
     * stack into larger gaps.
     */
    private void setRowChars()
    {
        tableChars.row();
        tableChars.add(new Label("",styleRest)).colspan(5).height(20);
        tableChars.row();
    }

    /**
     * Fills the fixed upper part: current credits, the coin chance with its cost and buy button,
     * and the column headers for the character stats.
     */
    private void setTableStats()
    {
        // A first row of five empty cells fixes each column at cellWidth, which the colspan cells
        // below depend on.
        tableStats.add(new Label("",styleRest)).width(cellWidth);
        tableStats.add(new Label("",styleRest)).width(cellWidth);
        tableStats.add(new Label("",styleRest)).width(cellWidth);
        tableStats.add(new Label("",styleRest)).width(cellWidth);
        tableStats.add(new Label("",styleRest)).width(cellWidth);
        setRowStats();

        // Kept as a field so the purchase listeners can refresh the credit count without
        // rebuilding the table.
        creditsLabel = new Label(""+game.loader.getStats().getCredits(),styleRest);
        tableStats.add(new Label("CURRENT CREDITS: ",styleRest)).colspan(3).left();
        tableStats.add(creditsLabel).colspan(2).expandX().left();
        tableStats.row();
        tableStats.add(new Label("",styleRest)).colspan(5).height(15);
        tableStats.row();
        
        // With isFbLike() the shown chance is the stored chance multiplied by
        // AssetsLoader.FB_BONUS and truncated to an int; the stored value itself is not changed.
        if(game.loader.getStats().isFbLike())
        {
            bonusChanceLabel = new Label((int)(game.loader.getStats().getBonusChance()*AssetsLoader.FB_BONUS)+" %",styleRest);
        }
        else
        {
            bonusChanceLabel = new Label(game.loader.getStats().getBonusChance()+" %",styleRest);
        }
        // Shows the cost computed in setValues; the buy listener updates it after each purchase.
        bonusChanceCostLabel = new Label("COST: "+bonusCredit,styleRest);
        tableStats.add(new Label("COIN CHANCE: ",styleRest)).colspan(3).left();
        tableStats.add(bonusChanceLabel).colspan(2).expandX().left();
        tableStats.row();
        tableStats.add(bonusChanceCostLabel).colspan(3).left();
        // The buy button takes the last two columns at 100 by 40, next to the cost, which takes
        // three.
        tableStats.add(buyBonusChance).colspan(2).expandX().size(100,40).left();

        tableStats.row();
        tableStats.add(new Label("",styleRest)).colspan(5).height(25);
        tableStats.row();
        // These headers give the order of the four stat images in each character row: speed, jump,
        // width, height.
        tableStats.add(new Label("NAME",styleDesc)).expandX();
        tableStats.add(new Label("SPEED",styleDesc)).expandX();
        tableStats.add(new Label("JUMP",styleDesc)).expandX();
        tableStats.add(new Label("WIDTH",styleDesc)).expandX();
        tableStats.add(new Label("HEIGHT",styleDesc)).expandX();
        tableStats.row();
        tableStats.add(new Label("",styleRest)).colspan(5).height(15);
        tableStats.row();

    }


    /**
     * Builds one block per character: a name and four stat images, then a row with the sprite over
     * two columns, the requirement text over two and the select/buy button, then spacer rows.
     */
    private void setTableChars()
    {
        // Same width-setting row as in setTableStats, so these columns line up with the headers
        // above the scroll pane.
        tableChars.add(new Label("",styleDesc)).width(cellWidth);
        tableChars.add(new Label("",styleDesc)).width(cellWidth);
        tableChars.add(new Label("",styleDesc)).width(cellWidth);
        tableChars.add(new Label("",styleDesc)).width(cellWidth);
        tableChars.add(new Label("",styleDesc)).width(cellWidth);
        tableChars.row();

        // NORMIRD
        tableChars.add(new Label("Normird",styleDesc)).expandX();
        // Each stat cell shows the sprite-pack region whose name is given here; the name decides
        // which image appears for that stat.
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats2")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats2")))).expandX();
        setRowChars();
        // The character sprite spans two columns; for Normird the requirement cell stays empty
        // because it is always available.
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("normird0")))).colspan(2).expandX();
        tableChars.add(new Label("",styleDesc)).colspan(2).expandX();
        tableChars.add(selectNormird).size(100,40).expandX();
        // Three 20-unit spacer rows separate this character from the next.
        setRowChars();
        setRowChars();
        setRowChars();

        // FACEBIRD
        tableChars.add(new Label("Facebird",styleDesc)).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats2")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats2")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        setRowChars();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("facebird0")))).colspan(2).expandX();
        tableChars.add(facebirdConditions).colspan(2).expandX();
        tableChars.add(selectFaceBird).size(100,40).expandX();
        setRowChars();
        setRowChars();
        setRowChars();

        // DUCKYDO
        tableChars.add(new Label("Duckydo",styleDesc)).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats0")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats2")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats2")))).expandX();
        setRowChars();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("duckydo0")))).colspan(2).expandX();
        tableChars.add(duckydoConditions).colspan(2).expandX();
        tableChars.add(selectDuckydo).size(100,40).expandX();
        setRowChars();
        setRowChars();
        setRowChars();


        // SPEERD
        tableChars.add(new Label("Speerd",styleDesc)).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats3")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats0")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats3")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats0")))).expandX();
        setRowChars();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("speerd0")))).colspan(2).expandX();
        tableChars.add(speerdConditions).colspan(2).expandX();
        tableChars.add(selectSpeerd).size(100,40).expandX();
        setRowChars();
        setRowChars();
        setRowChars();

        // SWAGGY
        tableChars.add(new Label("Swaggy",styleDesc)).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        setRowChars();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("swaggy0")))).colspan(2).expandX();
        tableChars.add(swaggyConditions).colspan(2).expandX();
        tableChars.add(selectSwaggy).size(100,40).expandX();


        // CRABIRD
        setRowChars();
        // These nine spacer rows put a 180-unit gap before the CraBUG block.
        setRowChars();
        setRowChars();
        setRowChars();
        setRowChars();
        setRowChars();
        setRowChars();
        setRowChars();
        setRowChars();
        // Displayed as "CraBUG", while the stored character name is "Crabird".
        tableChars.add(new Label("CraBUG",styleDesc)).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats1")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats3")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats0")))).expandX();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("stats0")))).expandX();
        setRowChars();
        tableChars.add(new Image(new TextureRegionDrawable(game.loader.spritesPack.findRegion("crabird0")))).colspan(2).expandX();
        tableChars.add(crabirdConditions).colspan(2).expandX();
        tableChars.add(selectCrabird).size(100,40).expandX();



    }

    /**
     * Sets every button back to "Select" if unlocked or "Buy" if not, so each caller must call it
     * before marking its own button "SELECTED" or the old selection stays marked.
     */
    private void changeSelectedButton()
    {
        // Normird has no unlock flag, so its button is always reset to "Select".
        selectNormird.setText("Select");
        if(game.loader.getStats().isFbLike()) selectFaceBird.setText("Select");
        else selectFaceBird.setText("Buy");
        if(game.loader.getStats().isSpeerd()) selectSpeerd.setText("Select");
        else selectSpeerd.setText("Buy");
        if(game.loader.getStats().isDuckydo()) selectDuckydo.setText("Select");
        else selectDuckydo.setText("Buy");
        if(game.loader.getStats().isSwaggy()) selectSwaggy.setText("Select");
        else selectSwaggy.setText("Buy");
        if(game.loader.getStats().isCrabird()) selectCrabird.setText("Select");
        else selectCrabird.setText("Buy");
    }

    /**
     * Attaches one click listener per button. Each select listener either selects an unlocked
     * character, tries to buy it, or shows what is still missing; the MENU listener leaves the
     * screen.
     */
    private void buttonListeners()
    {
        selectNormird.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // The click sound plays at the stored volume level.
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                game.loader.getStats().setCurrentCharacter("Normird");
                // Resets the other buttons before this one is marked, so only one button reads
                // SELECTED.
                changeSelectedButton();
                selectNormird.setText("SELECTED");
                event.handle();
            }
        });
        selectFaceBird.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // When not liked, the screen switches to a MainMenuScreen built with the flags
                // true,false instead of running a purchase; that switch runs this screen's hide().
                if(game.loader.getStats().isFbLike()) {
                    game.loader.getStats().setCurrentCharacter("FaceBird");
                    changeSelectedButton();
                    selectFaceBird.setText("SELECTED");
                }
                else
                {
                    game.setScreen(new MainMenuScreen(game,true,false));
                }
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                event.handle();
            }
        });

        // Only the first branch that matches runs: already unlocked selects; meeting both
        // thresholds buys; otherwise the text lists what is missing.
        selectSpeerd.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                // Buying only unlocks; Speerd must be clicked again to become the current
                // character.
                if(game.loader.getStats().isSpeerd()) {
                    game.loader.getStats().setCurrentCharacter("Speerd");
                    changeSelectedButton();
                    selectSpeerd.setText("SELECTED");
                }
                else if(game.loader.getStats().getCredits()>= speerdCredit && game.loader.getStats().getHighScore()>= speerdScore)
                {
                    // Only the credit threshold is spent; the high score is checked but left as it
                    // is.
                    game.loader.getStats().setCredits(game.loader.getStats().getCredits()- speerdCredit);
                    game.loader.getStats().setSpeerd(true);
                    creditsLabel.setText(""+game.loader.getStats().getCredits());
                    speerdConditions.setText("Speerd activted!");
                    selectSpeerd.setText("Select");
                }
                else if ((speerdCredit -game.loader.getStats().getCredits()>=0 && speerdScore -game.loader.getStats().getHighScore()>=0))
                {
                    // Reached when both gaps are zero or more, e.g. 2000 credits and a high score
                    // of 60 shows "+ 1000 credits" and "+ 15 high-score".
                    speerdConditions.setText("You need\n+ "+(speerdCredit -game.loader.getStats().getCredits())+" credits\n+ "+ (speerdScore -game.loader.getStats().getHighScore())+" high-score!");
                }
                else if ((speerdCredit -game.loader.getStats().getCredits()>=0 && speerdScore -game.loader.getStats().getHighScore()<=0))
                {
                    // Credits short but score met, e.g. 2000 credits and a high score of 80: the
                    // score gap is -5, so only "+ 1000 credits" is shown.
                    speerdConditions.setText("You need\n+ "+(speerdCredit -game.loader.getStats().getCredits())+" credits");
                }
                else
                {
                    // The remaining case: credits are enough but the score is not, e.g. 3500
                    // credits and a high score of 50 shows "+ 25 high-score".
                    speerdConditions.setText("You need\n+ "+ (speerdScore -game.loader.getStats().getHighScore())+" high-score!");
                }
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                event.handle();
            }
        });

        // Duckydo needs only credits (1000), so there are just the select, buy and shortfall
        // branches.
        selectDuckydo.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(game.loader.getStats().isDuckydo()) {
                    game.loader.getStats().setCurrentCharacter("Duckydo");
                    changeSelectedButton();
                    selectDuckydo.setText("SELECTED");
                }
                else if(game.loader.getStats().getCredits()>= duckydoCredits)
                {
                    // Deducts the price and sets the flag on the shared stats object; nothing is
                    // saved until the screen is left.
                    game.loader.getStats().setCredits(game.loader.getStats().getCredits()- duckydoCredits);
                    game.loader.getStats().setDuckydo(true);
                    creditsLabel.setText(""+game.loader.getStats().getCredits());
                    duckydoConditions.setText("");
                    selectDuckydo.setText("Select");
                }

                else if ((duckydoCredits -game.loader.getStats().getCredits()>=0)) duckydoConditions.setText("You need\n+ "+(duckydoCredits -game.loader.getStats().getCredits())+" credits\n +");
                // The click sound plays on every outcome, including a failed buy.
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                event.handle();
            }
        });
        // Same pattern as Speerd, but the second condition uses getCreditsScore() against 150
        // instead of the high score.
        selectSwaggy.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(game.loader.getStats().isSwaggy()) {
                    game.loader.getStats().setCurrentCharacter("Swaggy");
                    changeSelectedButton();
                    selectSwaggy.setText("SELECTED");
                }
                else if(game.loader.getStats().getCredits()>= swaggyCredits && game.loader.getStats().getCreditsScore()>= swaggyCreditGain )
                {
                    // Only the 5000 credits are deducted; the credit-score threshold is not spent.
                    game.loader.getStats().setCredits(game.loader.getStats().getCredits()- swaggyCredits);
                    game.loader.getStats().setSwaggy(true);
                    creditsLabel.setText(""+game.loader.getStats().getCredits());
                    swaggyConditions.setText("");
                    selectSwaggy.setText("Select");
                }
                else if ((swaggyCredits -game.loader.getStats().getCredits()>=0 && swaggyCreditGain -game.loader.getStats().getCreditsScore()>=0))
                {
                    // Both gaps are zero or more, e.g. 4000 credits and a credit score of 100
                    // shows "+ 1000 credits" and "+ 50 highest credit".
                    swaggyConditions.setText("You need\n+ "+(swaggyCredits -game.loader.getStats().getCredits())+" credits\n+ "+ (swaggyCreditGain -game.loader.getStats().getCreditsScore())+" highest credit");
                }
                else if ((swaggyCredits -game.loader.getStats().getCredits()>=0 && swaggyCreditGain -game.loader.getStats().getCreditsScore()<=0))
                {
                    // Credits short but credit score met, e.g. 4000 credits and a credit score of
                    // 200 gives a gap of -50, so only the credit gap is shown.
                    swaggyConditions.setText("You need\n+ "+(swaggyCredits -game.loader.getStats().getCredits())+" credits\n");
                }
                else
                {
                    // Credits are enough but the credit score is not, e.g. 6000 credits and a
                    // credit score of 100 shows "+50 highest credit".
                    swaggyConditions.setText("You need\n+"+ (swaggyCreditGain -game.loader.getStats().getCreditsScore())+" highest credit");
                }
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                event.handle();
            }
        });

        // Crabird is unlocked by run time alone, with getRunTime() compared with 3600.
        selectCrabird.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(game.loader.getStats().isCrabird()) {
                    game.loader.getStats().setCurrentCharacter("Crabird");
                    changeSelectedButton();
                    selectCrabird.setText("SELECTED");
                }
                else if(game.loader.getStats().getRunTime()>= crabirdInGameTime )

                {

                    // Sets the unlock flag without deducting credits, so the credits label is
                    // refreshed below with an unchanged value.
                    game.loader.getStats().setCrabird(true);
                    creditsLabel.setText(""+game.loader.getStats().getCredits());
                    crabirdConditions.setText("");
                    selectCrabird.setText("Select");
                }
                else
                {
                    // The shortfall message repeats "???" and does not show the time still needed.
                    if ((crabirdInGameTime -game.loader.getStats().getRunTime()>=0)) crabirdConditions.setText("You need\n+ ??? in-game time");
                }
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                event.handle();
            }
        });

        // The purchase runs only when credits cover bonusCredit; otherwise no sound plays, nothing
        // changes and the event is not handled.
        buyBonusChance.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                if(game.loader.getStats().getCredits()>= bonusCredit) {
                    game.loader.click.play(game.loader.getStats().getVolumeLevel());
                    // Recomputes the same cost formula from the chance before the +3, so the
                    // amount deducted equals the displayed bonusCredit.
                    game.loader.getStats().setCredits(game.loader.getStats().getCredits() - ((game.loader.getStats().getBonusChance() - 10) * (game.loader.getStats().getBonusChance() - 10)) * 5);
                    // Each purchase adds 3 percentage points, e.g. from 16 to 19.
                    game.loader.getStats().setBonusChance(game.loader.getStats().getBonusChance() + 3);
                    // The next cost uses the new chance: 19 gives 9^2 * 5 = 405, where 16 cost
                    // 180.
                    bonusCredit = ((game.loader.getStats().getBonusChance()-10)* (game.loader.getStats().getBonusChance()-10))*5;
                    bonusChanceCostLabel.setText("COST: "+ bonusCredit);
                    creditsLabel.setText(""+game.loader.getStats().getCredits());
                    if(game.loader.getStats().isFbLike())
                    {
                    // Uses the same FB_BONUS scaling as setTableStats, so the label stays
                    // consistent after a purchase.
                    bonusChanceLabel.setText((int)(game.loader.getStats().getBonusChance()*AssetsLoader.FB_BONUS)+" %");
                    }
                    else  bonusChanceLabel.setText(game.loader.getStats().getBonusChance()+"%");
                    event.handle();
                }

            }
        });

        // Leaves for the main menu and then saves the stats, so purchases and selections made here
        // are kept.
        backButton.addListener(new ClickListener() {
            @Override
            public void clicked(InputEvent event, float x, float y) {
                super.clicked(event, x, y);
                game.loader.click.play(game.loader.getStats().getVolumeLevel());
                // setScreen runs this screen's hide(), which disposes the stage and checks
                // achievements before the save on the next line runs.
                game.setScreen(new MainMenuScreen(game,false,false));
                game.loader.saveStats(game.loader.getStats());
                event.handle();
            }
        });
    }


    /**
     * Only when signed in, unlocks one achievement for each owned character and each high-score
     * and credit-score threshold reached; lower thresholds are sent again every time, since
     * nothing here tracks what was already unlocked.
     */
    private void statsChecker()
    {
        if(game.playServicesHandler.isSignedIn()) {

            // Facebird's achievement depends on isFbLike(), and CraBUG's on isCrabird().
            if(game.loader.getStats().isSpeerd()) game.playServicesHandler.unlockAchievement("achievement_unlock_speerd");
            if(game.loader.getStats().isFbLike()) game.playServicesHandler.unlockAchievement("achievement_unlock_facebird");
            if(game.loader.getStats().isCrabird()) game.playServicesHandler.unlockAchievement("achievement_unlock_crabug");
            if(game.loader.getStats().isDuckydo()) game.playServicesHandler.unlockAchievement("achievement_unlock_duckydo");
            if(game.loader.getStats().isSwaggy()) game.playServicesHandler.unlockAchievement("achievement_unlock_swaggy");

            // The checks are independent, so a high score of 120 unlocks the 10, 50 and 100
            // achievements at once.
            if(game.loader.getStats().getHighScore()>=10) game.playServicesHandler.unlockAchievement("achievement_scored_10");
            if(game.loader.getStats().getHighScore()>=50) game.playServicesHandler.unlockAchievement("achievement_scored_50");
            if(game.loader.getStats().getHighScore()>=100) game.playServicesHandler.unlockAchievement("achievement_scored_100");
            if(game.loader.getStats().getHighScore()>=200) game.playServicesHandler.unlockAchievement("achievement_scored_200");

            // These thresholds read getCreditsScore(), the same value the Swaggy unlock checks,
            // not the current credits.
            if(game.loader.getStats().getCreditsScore() >=100) game.playServicesHandler.unlockAchievement("achievement_collect_100_credits");
            if(game.loader.getStats().getCreditsScore() >=250) game.playServicesHandler.unlockAchievement("achievement_collect_250_credits");
            if(game.loader.getStats().getCreditsScore() >=500) game.playServicesHandler.unlockAchievement("achievement_collect_500_credits");
            if(game.loader.getStats().getCreditsScore() >=1000) game.playServicesHandler.unlockAchievement("achievement_collect_1000_credits");

        }
    }



    /**
     * Each frame: clear, advance the stage, draw background, stage and hint in that order so each
     * layer covers the one before it, then poll input.
     */
    @Override
    public void render(float delta) {

        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        // act() runs actions and widget updates, such as scroll-pane movement, before anything is
        // drawn.
        stage.act();
        // The background gets its own begin/end pair so it is drawn before the stage.
        game.loader.batch.begin();
        //Rendering BACKGROUND image
        renderBackground();
        game.loader.batch.end();
        game.loader.batch.begin();
        // The stage draws with its own batch, inside a begin/end pair of the loader's batch.
        stage.draw();
        game.loader.batch.end();
        // The hint is drawn in a separate pass after the stage, so it appears above the widgets.
        game.loader.batch.begin();

        renderText();
        game.loader.batch.end();

        // Input is polled after drawing; a back-key press switches screens at the end of the
        // frame.
        inputHandler();

    }

    /**
     * Draws the upgrade background over the whole viewport, with blending off because it covers
     * every pixel.
     */
    private void renderBackground()
    {
        // Blending must be turned back on after this draw, or later sprites would lose their
        // transparency.
        game.loader.batch.disableBlending();
        game.loader.batch.draw(game.loader.backgroundsPack.findRegion("upgradeBackground"), 0, 0, game.loader.camera.viewportWidth, game.loader.camera.viewportHeight);
        game.loader.batch.enableBlending();
    }

    /**
     * Draws the "SCROLL" hint until the first touch; canScrollText is never set back to true while
     * the screen stays shown.
     */
    private void renderText()
    {
        if(canScrollText)
        {
            // The x position centres the text on 270 using the measured width; the y of 384 is the
            // text's top edge in batch coordinates.
            game.loader.fontPassero140.draw(game.loader.batch,scrollText,270-scrollTextWidth/2,384);
        }

    }

    /**
     * Polls the back key and touches directly, outside the stage's event system.
     */
    private void inputHandler()
    {
        // Does the same as the MENU button: sound, switch to the main menu, then save.
        if (Gdx.input.isKeyJustPressed(Input.Keys.BACK)){
            game.loader.click.play(game.loader.getStats().getVolumeLevel());
            game.setScreen(new MainMenuScreen(game,false,false));
            game.loader.saveStats(game.loader.getStats());
        }
        // Any touch anywhere, even one that also hits a button, hides the hint.
        if(Gdx.input.justTouched()) {
            canScrollText = false;
        }
    }

    /**
     * Updates the stretch viewport so the world area is scaled to the new window size.
     */
    @Override
    public void resize(int width, int height) {
        stage.getViewport().update(width, height);

    }

    @Override
    public void pause() {

    }

    /**
     * When sign-in is allowed and the network is up, tries one Play Games sign-in; canRelog
     * prevents further attempts until the next show().
     */
    @Override
    public void resume() {
        if(game.loader.getStats().isCanSignIn() && game.adsController.isNetConnection() && canRelog)
        {
            canRelog = false;
            game.playServicesHandler.signIn();
        }
    }

    /**
     * Called by the game when another screen replaces this one; the stage is released first, then
     * achievements are checked and an interstitial is requested.
     */
    @Override
    public void hide() {
        // After this the stage is unusable, and show() must build a new one before the screen is
        // shown again.
        dispose();
        // Reads only stats, so running it after dispose() is fine; it picks up any unlocks bought
        // during this visit.
        statsChecker();
        // The interstitial is requested only when there is a network connection, and its callback
        // does nothing.
        if(game.adsController.isNetConnection()) game.adsController.newInterstitial(new Runnable(){

            @Override
            public void run() {

            }
        });
    }

    /**
     * Releases only the stage this screen creates; the fonts, sprites, sounds and batch from
     * game.loader are left alone.
     */
    @Override
    public void dispose() {
        stage.dispose();
    }
}
