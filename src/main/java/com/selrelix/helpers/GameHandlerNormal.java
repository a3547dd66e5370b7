/*
 * Runs one session of the egg-laying game. The constructor picks the character, the music and the
 * starting tier from the given score. After that, update and render are called each frame, and
 * ifDie plays the death fall and then switches to GameOverScreen. update awards points and coins,
 * changes tier every 30 points, drops eggs into a column grid and shifts the grid down once every
 * column's bottom slot is filled. render draws the scene from back to front, but it also moves
 * falling objects, foxes and the coin and checks egg and fox collisions, so both calls are needed
 * every frame. The paths share the score, credits, tier values, eggs grid and coin.
 */
package com.selrelix.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.characters.CharacterTemplate;
import com.selrelix.characters.Crabird;
import com.selrelix.characters.Duckydo;
import com.selrelix.characters.FaceBird;
import com.selrelix.characters.Normird;
import com.selrelix.characters.Speerd;
import com.selrelix.characters.Swaggy;
import com.selrelix.objects.Coin;
import com.selrelix.objects.Egg;
import com.selrelix.objects.FallingObject;
import com.selrelix.objects.Fox;
import com.selrelix.screens.GameOverScreen;

import java.util.ArrayList;
import java.util.Random;

public class GameHandlerNormal {

    private BuilderBird game;
    private CharacterTemplate character;
    private ArrayList<Egg> eggList;
    private ArrayList<FallingObject> fallingObject;
    private ArrayList<Fox> foxes;
    private TextureRegion currentCharacterTextures;
    private Animation<TextureRegion> currentCharacterAnimation;
    private TextureRegion backgroundRegion;
    private Coin coin;
    private GlyphLayout scoreLayout;
    private Random random;
    /**
     * Occupancy grid indexed [column][row], with row 0 at the bottom. True marks a slot holding a
     * landed egg; eggFall fills it and shifts it down.
     */
    private boolean[][] eggs;

    private int coinGain;
    private int creditGain;
    private int credits;
    private int currentScore;
    /**
     * Percent threshold compared with a roll from 1 to 100 in addPointsAndCoin; a roll at or below
     * it spawns a coin.
     */
    private int bonusChance;
    private int eggsNumber;
    private int foxesNumber;
    /**
     * A landed egg's resting y is eggGround + eggDistance * row, so eggDistance is the height of
     * one grid slot.
     */
    private int eggGround;
    private int eggDistance;

    private boolean canDelete;
    private boolean canUpdate;
    /**
     * One-shot flags for levelSwitch, one per tier from 1 to 5. Each tier's settings are applied
     * on the first update in that tier, and then the flag is cleared.
     */
    private boolean canSwitch2;
    private boolean canSwitch3;
    private boolean canSwitch4;
    private boolean canSwitch5;
    private boolean canSwitch6;
    /**
     * Set true when the first point is scored, so foxesSet and the top-up in renderFoxes add no
     * foxes before then.
     */
    private boolean canAddFox;
    private boolean canRewardedAd;
    /**
     * Lets ifDie vibrate only once per death, even though it runs every frame.
     */
    private boolean canVibrate;

    /**
     * Order matters here. newSetter must create fallingObject before case0Switch may add to it,
     * and currentScore must be set before musicCheck and case0Switch read it.
     */
    public GameHandlerNormal(BuilderBird game, int score, int credits, boolean canRewardedAd) {
        this.game = game;
        this.canRewardedAd = canRewardedAd;
        this.credits = credits;
        createBird();
        valuesSetter();
        checkFBLike();
        newSetter();
        currentScore = score;
        musicCheck();
        case0Switch();
    }

    private void newSetter() {
        eggList = new ArrayList<Egg>();
        fallingObject = new ArrayList<FallingObject>();
        // The grid size comes from the loader, so the column count used by Egg and this grid must
        // agree.
        eggs = new boolean[game.loader.getColumns()][game.loader.getRows()];
        scoreLayout = new GlyphLayout();
        foxes = new ArrayList<Fox>();
        random = new Random();
    }

    /**
     * A score below 90 (tier 3) starts gameLoop; anything higher resumes straight into gameLoop2.
     */
    private void musicCheck() {
        if (game.loader.getStats().isNotMuted()) {
            if (currentScore < 90) {
                game.loader.gameLoop.setLooping(true);
                game.loader.gameLoop.play();
            } else {
                game.loader.gameLoop2.play();
                game.loader.gameLoop2.setLooping(true);
            }
        }
    }

    private void valuesSetter() {

        eggGround = AssetsLoader.GROUND_HEIGHT;
        eggDistance = 63;

        canDelete = false;
        canUpdate = true;
        canVibrate = true;
        canAddFox = false;
        canSwitch2 = true;
        canSwitch3 = true;
        canSwitch4 = true;
        canSwitch5 = true;
        canSwitch6 = true;
    }

    private void checkFBLike() {
        // The cast truncates; for example, a factor of 1.5 with a base chance of 45 gives 67.
        if (game.loader.getStats().isFbLike())
            bonusChance = (int) (AssetsLoader.FB_BONUS * game.loader.getStats().getBonusChance());
        else
            bonusChance = game.loader.getStats().getBonusChance();
    }

    private void createBird() {
        // Picks the character object, its still frame and its animation from the stored character
        // name. renderChar switches between the frame and the animation.
        if (game.loader.getStats().getCurrentCharacter().equals("Normird")) {
            character = new Normird();
            currentCharacterTextures = game.loader.spritesPack.findRegion("normird0");
            currentCharacterAnimation = game.loader.normirdAnimation;
        } else if (game.loader.getStats().getCurrentCharacter().equals("FaceBird")) {
            character = new FaceBird();
            currentCharacterTextures = game.loader.spritesPack.findRegion("facebird0");
            currentCharacterAnimation = game.loader.faceBirdAnimation;
        } else if (game.loader.getStats().getCurrentCharacter().equals("Speerd")) {
            character = new Speerd();
            currentCharacterTextures = game.loader.spritesPack.findRegion("speerd0");
            currentCharacterAnimation = game.loader.speerdAnimation;
        } else if (game.loader.getStats().getCurrentCharacter().equals("Duckydo")) {
            character = new Duckydo();
            currentCharacterTextures = game.loader.spritesPack.findRegion("duckydo0");
            currentCharacterAnimation = game.loader.duckydoAnimation;
        } else if (game.loader.getStats().getCurrentCharacter().equals("Swaggy")) {
            character = new Swaggy();
            currentCharacterTextures = game.loader.spritesPack.findRegion("swaggy0");
            currentCharacterAnimation = game.loader.swaggyAnimation;
        } else if (game.loader.getStats().getCurrentCharacter().equals("Crabird")) {
            character = new Crabird();
            currentCharacterTextures = game.loader.spritesPack.findRegion("crabird0");
            currentCharacterAnimation = game.loader.crabirdAnimation;
        }
    }

    /**
     * Applies the tier for a resumed score, computed as score / 30 capped at 5. This is the only
     * place tier 0 values are set, because levelSwitch has no case 0. Since all canSwitch flags
     * start true, the first update's levelSwitch applies tiers 1 to 5 again, this time also
     * calling foxesSet.
     */
    private void case0Switch() {

        int tier;

        // For example, score 75 gives tier 2, and score 200 gives 6, which is capped to 5.
        if (currentScore / 30 >= 5)
            tier = 5;
        else
            tier = currentScore / 30;

        switch (tier) {

            case 0:
                coinGain = 1;
                creditGain = 1;
                eggsNumber = 1;
                foxesNumber = 0;
                backgroundRegion = game.loader.backgroundsPack.findRegion("background1");
                break;
            case 1:
                coinGain = 3;
                creditGain = 2;
                eggsNumber = 1;
                foxesNumber = 1;
                backgroundRegion = game.loader.backgroundsPack.findRegion("background2");
                break;
            case 2:
                coinGain = 5;
                creditGain = 3;
                eggsNumber = 2;
                foxesNumber = 0;
                backgroundRegion = game.loader.backgroundsPack.findRegion("background3");
                break;
            case 3:
                coinGain = 8;
                creditGain = 4;
                eggsNumber = 2;
                foxesNumber = 1;
                backgroundRegion = game.loader.backgroundsPack.findRegion("background4");
                for (int i = 0; i < 5; i++)
                    fallingObject.add(new FallingObject());
                break;
            case 4:
                coinGain = 11;
                creditGain = 5;
                eggsNumber = 1;
                foxesNumber = 2;
                backgroundRegion = game.loader.backgroundsPack.findRegion("background5");
                break;
            case 5:
                coinGain = 15;
                creditGain = 6;
                eggsNumber = 2;
                foxesNumber = 2;
                backgroundRegion = game.loader.backgroundsPack.findRegion("background6");
                fallingObject.clear();
                break;
        }
    }

    /**
     * Once death has set canUpdate to false, nothing here runs; ifDie then takes over moving the
     * character.
     */
    public void update(float delta) {

        if (canUpdate) {
            addPointsAndCoin();
            levelSwitch();
            eggStart();
            eggFall(delta);

            character.update(delta);
            // Kills on touching the pole at the top. The term (height - box height) / 2 is the
            // margin between sprite and bounding box. For example, with height 100 and box height
            // 80, death comes when y exceeds POLE_HEIGHT - 90.
            if (character.getPosition().y > AssetsLoader.POLE_HEIGHT - character.getHeight() + (character.getHeight() - character.getBoundingBox().getHeight()) / 2) {
                game.loader.zap.play(game.loader.getStats().getVolumeLevel());
                character.die();
            } else if (character.getPosition().y < AssetsLoader.GROUND_HEIGHT - (character.getHeight() - character.getBoundingBox().getHeight()) / 2) {
                game.loader.gameOver.play(game.loader.getStats().getVolumeLevel());
                character.die();
            }
        }
    }

    private void eggStart() {
        // The character raises this flag. One egg starts at the bird's position, or two start at
        // offsets around it, and the flag is then cleared so each raise lays only once.
        if (character.isCanAddEgg()) {
            if (eggsNumber == 1)
                eggList.add(new Egg(character.getPosition().x, character.getPosition().y, game.loader.getColumns()));
            else if (eggsNumber == 2) {
                eggList.add(new Egg(character.getPosition().x - 25, character.getPosition().y - 27, game.loader.getColumns()));
                eggList.add(new Egg(character.getPosition().x + 16, character.getPosition().y + 55, game.loader.getColumns()));
            }
            character.setCanAddEgg(false);
            game.loader.flap.play(game.loader.getStats().getVolumeLevel());
        }
    }

    private void eggFall(float delta) {

        for (int i = 0; i < eggList.size(); i++) {

            // An egg's column is 1-based, and eggs is 0-based.
            int column = eggList.get(i).column - 1;
            // first free slot in the egg's column, or the column height when full
            int iStop;
            // The loop body is empty; iStop ends at the first false slot.
            for (iStop = 0; iStop < eggs[column].length && eggs[column][iStop]; iStop++) {
            }

            // The target is recomputed every frame. For example, two filled slots give iStop 2 and
            // stopY = eggGround + 126.
            eggList.get(i).stopY = eggGround + eggDistance * iStop;
            eggList.get(i).eggPositionUpdate(delta);

            // The egg stops as soon as it passes below its target; its y is not snapped to stopY.
            if (eggList.get(i).y < eggList.get(i).stopY)
                eggList.get(i).setStop(true);

            // canAdd makes each egg claim exactly one grid slot, the lowest free slot in its
            // column. If the column is full, no slot is claimed.
            if (eggList.get(i).isStop() && eggList.get(i).canAdd) {
                for (int row = 0; row < eggs[column].length; row++) {
                    if (!eggs[column][row]) {
                        eggs[column][row] = true;
                        break;
                    }
                }
                eggList.get(i).canAdd = false;
                game.loader.hatch.play(game.loader.getStats().getVolumeLevel());
            }

            // Eggs below y 30 are dropped. The i-- keeps the loop from skipping the egg that moves
            // into index i.
            if (eggList.get(i).y < 30)
                eggList.remove(i--);
        }

        // canDelete ends true only if every column's bottom slot is filled; one empty bottom slot
        // clears it and stops the scan.
        for (int i = 0; i < eggs.length; i++) {
            if (!eggs[i][0]) {
                canDelete = false;
                break;
            } else
                canDelete = true;
        }
        if (canDelete) {
            game.loader.rowDelete.play(game.loader.getStats().getVolumeLevel());
            // Every egg in the list, landed or still falling, moves down one slot height, matching
            // the grid shift below.
            for (int j = 0; j < eggList.size(); j++)
                eggList.get(j).y -= eggDistance;
            // Each slot takes the value of the slot above it, moving the column down by one. The
            // top slot has nothing above it, so it empties.
            for (int k = 0; k < eggs.length; k++) {
                for (int l = 0; l < eggs[k].length; l++) {
                    if (l > 0 && eggs[k][l])
                        eggs[k][l - 1] = true;
                    if (l > 0 && !eggs[k][l])
                        eggs[k][l - 1] = false;
                }
                eggs[k][eggs[k].length - 1] = false;
            }
        }
    }

    private void addPointsAndCoin() {
        if (character.isCanAddPoint()) {
            // Each new point discards any coin not yet collected, so a coin lasts only until the
            // next point.
            coin = null;
            // The roll is 1 to 100 inclusive; with bonusChance 30, rolls 1 to 30 spawn a coin, a
            // 30% chance.
            int i = random.nextInt(100) + 1;
            if (i <= bonusChance)
                coin = new Coin(character);
            // This holds only when bonusChance exceeds 100 and the board has 7 columns. For
            // example, bonusChance 120 and roll 15 add 15 / 5 = 3 credits.
            if (i <= bonusChance - 100 && game.loader.getColumns() == 7)
                credits += i / 5;
            if (!canAddFox)
                canAddFox = true;

            credits += creditGain;
            currentScore++;
            character.setCanAddPoint(false);
        }
        // Collecting pays the tier's coinGain and clears the coin so it cannot pay twice.
        if (coin != null && character.getBoundingBox().overlaps(coin.getCoinBounds())) {
            credits += coinGain;
            game.loader.coinSound.play(game.loader.getStats().getVolumeLevel());
            coin = null;
        }
    }

    /**
     * Rebuilds the fox list for the new tier, with foxesNumber foxes once the first point has been
     * scored; otherwise it leaves the list empty.
     */
    private void foxesSet() {
        foxes.clear();
        if (canAddFox) {
            for (int i = 0; i < foxesNumber; i++) {
                foxes.add(new Fox(game, character));
            }
        }
    }

    /**
     * Uses the same capped tier as case0Switch. A tier's settings apply only while its flag is
     * still set, so a tier entered twice does not reset again.
     */
    private void levelSwitch() {

        int tier;

        if (currentScore / 30 >= 5)
            tier = 5;
        else
            tier = currentScore / 30;

        switch (tier) {

            case 1:
                if (canSwitch2) {
                    coinGain = 3;
                    creditGain = 2;
                    eggsNumber = 1;
                    foxesNumber = 1;
                    backgroundRegion = game.loader.backgroundsPack.findRegion("background2");
                    foxesSet();
                    canSwitch2 = false;
                }
                break;
            case 2:
                if (canSwitch3) {
                    coinGain = 5;
                    creditGain = 3;
                    eggsNumber = 2;
                    foxesNumber = 0;
                    backgroundRegion = game.loader.backgroundsPack.findRegion("background3");
                    foxesSet();
                    canSwitch3 = false;
                }
                break;
            case 3:
                if (canSwitch4) {
                    coinGain = 8;
                    creditGain = 4;
                    eggsNumber = 2;
                    foxesNumber = 1;
                    backgroundRegion = game.loader.backgroundsPack.findRegion("background4");
                    foxesSet();
                    // Five falling objects appear from tier 3, in place of any case0Switch added.
                    // Tier 5 clears them again.
                    fallingObject.clear();
                    for (int i = 0; i < 5; i++)
                        fallingObject.add(new FallingObject());
                    // From tier 3, the first music loop stops and the second loops. musicCheck
                    // already starts the second loop for scores of 90 or more.
                    if (game.loader.getStats().isNotMuted()) {
                        game.loader.gameLoop.stop();
                        game.loader.gameLoop2.setLooping(true);
                        game.loader.gameLoop2.play();
                    }
                    canSwitch4 = false;
                }
                break;
            case 4:
                if (canSwitch5) {
                    coinGain = 11;
                    creditGain = 5;
                    eggsNumber = 1;
                    foxesNumber = 2;
                    backgroundRegion = game.loader.backgroundsPack.findRegion("background5");
                    foxesSet();
                    canSwitch5 = false;
                }
                break;
            case 5:
                if (canSwitch6) {
                    coinGain = 15;
                    creditGain = 6;
                    eggsNumber = 2;
                    foxesNumber = 2;
                    backgroundRegion = game.loader.backgroundsPack.findRegion("background6");
                    foxesSet();
                    fallingObject.clear();
                    canSwitch6 = false;
                }
                break;
        }
    }

    /**
     * The draw order sets the layering: background, score text, character, eggs, foxes and then
     * the coin on top. Every draw must stay between begin and end.
     */
    public void render(float delta, float runtime) {
        game.loader.batch.begin();

        renderBackgrounds(runtime, delta);
        renderText();
        renderChar(runtime);
        renderEgg(runtime);
        renderFoxes(runtime);
        renderCoin();

        game.loader.batch.end();
    }

    private void renderBackgrounds(float runtime, float delta) {

        // The full-screen background is drawn without blending, replacing the previous frame;
        // blending is turned back on for the sprites drawn over it.
        game.loader.batch.disableBlending();
        game.loader.batch.draw(backgroundRegion, 0, 0, game.loader.camera.viewportWidth, game.loader.camera.viewportHeight);
        game.loader.batch.enableBlending();

        // Falling objects are moved here during drawing, so they move once per render call, even
        // while update is stopped after death.
        for (FallingObject flake : fallingObject) {
            flake.fallingObjectUpdate(delta);
            game.loader.batch.draw(game.loader.spritesPack.findRegion("snowflake1"), flake.getPosition().x, flake.getPosition().y,
                    flake.getWidth(), flake.getHeight());
        }

        // The lightning animation is drawn at a fixed spot, sized from the lightning1 region.
        game.loader.batch.draw(game.loader.lightningAnimation.getKeyFrame(runtime), 64, 867, game.loader.spritesPack.findRegion("lightning1").getRegionWidth(), game.loader.spritesPack.findRegion("lightning1").getRegionHeight());

        game.loader.batch.draw(game.loader.spritesPack.findRegion("pole"), 0, 0, game.loader.camera.viewportWidth, game.loader.camera.viewportHeight);
    }

    private void renderChar(float runtime) {

        // The animation shows while vertical velocity is negative, and the still frame otherwise.
        // The character's x is its centre, so half the width is subtracted; the rotation origin is
        // the sprite's centre.
        if (character.getVelocity().y < 0)
            game.loader.batch.draw(currentCharacterAnimation.getKeyFrame(runtime), character.getPosition().x - character.getWidth() / 2,
                    character.getPosition().y, character.getWidth() / 2, character.getHeight() / 2,
                    character.getWidth(), character.getHeight(), 1, 1, character.getRotationDeg());
        else
            game.loader.batch.draw(currentCharacterTextures, character.getPosition().x - character.getWidth() / 2, character.getPosition().y, character.getWidth() / 2, character.getHeight() / 2, character.getWidth(), character.getHeight(), 1, 1, character.getRotationDeg());
    }

    private void renderEgg(float runtime) {

        for (Egg egg : eggList) {
            if (!egg.isStop())
                game.loader.batch.draw(game.loader.spritesPack.findRegion("egg1"), egg.xMid - egg.getWIDTH() / 2, egg.y, egg.getWIDTH(), egg.getHEIGHT());
            else
                game.loader.batch.draw(game.loader.hatchlingAnimation.getKeyFrame(runtime), egg.xMid - egg.getWIDTH() / 2, egg.y, egg.getWIDTH(), egg.getHEIGHT());

            // Touching an egg kills only if the character's vertical midpoint is below the egg's
            // top, the egg has stopped and the character is still alive.
            if (character.getPosition().y + character.getHeight() / 2 < egg.y + egg.getHEIGHT())
                if (character.getBoundingBox().overlaps(egg.eggBounds))
                    if (egg.isStop())
                        if (character.isAlive()) {
                            game.loader.gameOver.play(game.loader.getStats().getVolumeLevel());
                            character.die();
                            // Stops after the first fatal egg so the death sound plays once.
                            break;
                        }
        }
    }

    private void renderFoxes(float runtime) {

        for (Fox fox : foxes) {

            fox.foxUpdate();
            game.loader.batch.draw(game.loader.foxAnimation.getKeyFrame(runtime), fox.getCordX(), fox.getCordY(), fox.getWidth(), fox.getHEIGHT());

            // A coin touching a fox is respawned by the Coin object.
            if (coin != null)
                if (coin.getCoinBounds().overlaps(fox.getFoxBound()))
                    coin.coinReSpawn();

            // Foxes can kill only while the character's x is below 100 or above 400; between those
            // values no fox collision is checked.
            if (character.getPosition().x < 100 || character.getPosition().x > 400)
                if (character.isAlive())
                    if (character.getBoundingBox().overlaps(fox.getFoxBound())) {
                        character.die();
                        game.loader.catDie.play(game.loader.getStats().getVolumeLevel());
                        break;
                    }
        }

        // When the list size differs from foxesNumber, a further foxesNumber foxes are appended;
        // for example, an empty list with foxesNumber 2 gets two.
        if (canAddFox)
            if (foxes.size() != foxesNumber)
                for (int i = 0; i < foxesNumber; i++)
                    foxes.add(new Fox(game, character));
    }

    private void renderCoin() {
        if (coin != null) {
            coin.coinUpdate();
            game.loader.batch.draw(game.loader.spritesPack.findRegion("coin1"), coin.getCordX(), coin.getCordY(), coin.getWidth(), coin.getHEIGHT());
        }
    }

    private void renderText() {
        // The layout measures the score text so it is centred horizontally and drawn one text
        // height above the screen's middle.
        String currentScoreString = Integer.toString(currentScore);
        scoreLayout.setText(game.loader.fontPassero140, currentScoreString);
        float textWidth = scoreLayout.width;
        float textHeight = scoreLayout.height;
        game.loader.fontPassero140.draw(game.loader.batch, currentScore + "", game.loader.camera.viewportWidth / 2 - textWidth / 2, game.loader.camera.viewportHeight / 2 + textHeight);
        game.loader.fontPassero33.draw(game.loader.batch, "Credits: " + credits, 210, 36);
    }

    @SuppressWarnings("unused")
    private void renderBounds() {

        game.loader.shapeRenderer.begin(ShapeRenderer.ShapeType.Line);
        game.loader.shapeRenderer.setColor(1, 0, 0, 1);

        game.loader.shapeRenderer.rect(character.getBoundingBox().x, character.getBoundingBox().y, character.getBoundingBox().width, character.getBoundingBox().height);

        if (coin != null)
            game.loader.shapeRenderer.rect(coin.getCoinBounds().x, coin.getCoinBounds().y, coin.getCoinBounds().width, coin.getCoinBounds().height);

        for (Fox fox : foxes)
            game.loader.shapeRenderer.rect(fox.getFoxBound().x, fox.getFoxBound().y, fox.getFoxBound().width, fox.getFoxBound().height);

        for (Egg egg : eggList)
            game.loader.shapeRenderer.rect(egg.eggBounds.x, egg.eggBounds.y, egg.eggBounds.width, egg.eggBounds.height);

        game.loader.shapeRenderer.end();
    }

    /**
     * This must be called every frame. After death it stops update and both music loops, tilts and
     * drops the character, and opens GameOverScreen once the fall is done.
     */
    public void ifDie(float delta) {

        if (!character.isAlive()) {
            canUpdate = false;

            if (game.loader.getStats().isVibration()) {
                if (canVibrate) {
                    // The libGDX pattern is: no delay, 400 ms on, 300 ms off, 400 ms on; -1 means
                    // it does not repeat.
                    Gdx.input.vibrate(new long[]{0, 400, 300, 400}, -1);
                    canVibrate = false;
                }
            }

            game.loader.gameLoop.stop();
            game.loader.gameLoop2.stop();
            // The character turns by 120 degrees per second while at 180 degrees or less.
            if (character.getRotationDeg() <= 180)
                character.setRotationDeg(character.getRotationDeg() + ((180 * delta * 2) / 3));
            if (character.getPosition().y >= AssetsLoader.GROUND_HEIGHT)
                character.getPosition().y -= (960 * delta * 2) / 3;
            // The screen changes only once the character is at or below the ground and has turned
            // past 180 degrees, so both steps of the animation finish first.
            if (character.getPosition().y <= AssetsLoader.GROUND_HEIGHT)
                if (character.getRotationDeg() > 180) {
                    game.setScreen(new GameOverScreen(this, game));
                }
        }
    }

    public int getCurrentScore() {
        return currentScore;
    }

    public void setCurrentScore(int currentScore) {
        this.currentScore = currentScore;
    }

    public int getCredits() {
        return credits;
    }

    public boolean isCanRewardedAd() {
        return canRewardedAd;
    }
}
