/*
 * Plays ranked rounds through the real GameScreen and its GameHandlerNormal, reaching the
 * handler's grid, egg list, coin, foxes and bird through TestGame.field(). Helpers start a round
 * from the menu, hold the bird at chosen spots, score at a pole, and lay an egg and wait for it to
 * rest. The tests then check the handler's state and which of the loader's mocked sounds played.
 * Egg positions here assume the 7 by 14 grid that the ranked button sets up.
 */
package com.selrelix.helpers;

import static com.selrelix.TestGame.field;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static org.mockito.ArgumentMatchers.anyFloat;
import static org.mockito.ArgumentMatchers.anyInt;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.math.Rectangle;
import com.selrelix.TestGame;
import com.selrelix.characters.CharacterTemplate;
import com.selrelix.objects.Coin;
import com.selrelix.objects.Egg;
import com.selrelix.objects.FallingObject;
import com.selrelix.objects.Fox;
import com.selrelix.screens.GameOverScreen;
import com.selrelix.screens.GameScreen;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.Test;

/**
 * A ranked round as the player starts it from the menu, played through GameScreen.
 */
class GameHandlerNormalTest {
    private TestGame t;
    private AssetsLoader loader;
    private GameHandlerNormal handler;
    private CharacterTemplate bird;

    private void ranked() {
        ranked(11);
    }

    /**
     * The coin chance goes into the stats before the round is built; ranked() uses 11, the same as
     * a new player's default.
     */
    private void ranked(int coinChance) {
        t = TestGame.start();
        loader = t.game.loader;
        loader.getStats().setBonusChance(coinChance);
        // PLAY on the menu leads to the mode choice, and its ranked button opens a GameScreen on a
        // 7 by 14 grid.
        t.click("PLAY");
        t.click(" PLAY   RANKED");
        assertInstanceOf(GameScreen.class, t.game.getScreen());
        assertEquals(7, loader.getColumns());
        assertEquals(14, loader.getRows());
        // field() sees only fields declared on the object's own class, so these names must exist
        // on GameScreen and GameHandlerNormal themselves.
        handler = field(t.game.getScreen(), "gameHandler");
        bird = field(handler, "character");
        // "!KLIK!" holds the bird still until the first tap
        float x = bird.getPosition().x;
        t.frames(10);
        assertEquals(x, bird.getPosition().x);
        t.tap();
    }

    private void hover(float x, float y) {
        bird.getPosition().set(x, y);
        // Zeroing the rise speed keeps the bird near this spot for the next frame instead of
        // carrying on an earlier tap or fall.
        bird.getVelocity().y = 0;
    }

    /** Frames with the bird held at one height, until the condition holds. */
    private void fly(BooleanSupplier until) {
        // Pinning y to 500 each frame keeps the bird alive in mid-air while x still moves, so
        // pole, coin and fox contact depend on x alone; after 300 frames the assert below fails.
        for (int i = 0; i < 300 && !until.getAsBoolean(); i++) {
            bird.getPosition().y = 500;
            t.frames(1);
        }
        assertTrue(until.getAsBoolean());
    }

    private void score() {
        int before = handler.getCurrentScore();
        // 440 or 100, whichever lies toward the pole the bird is flying at, so the point comes
        // within a few frames.
        hover(bird.getVelocity().x > 0 ? 440 : 100, 500);
        fly(() -> handler.getCurrentScore() > before);
        // One more frame before the caller checks what the point started.
        t.frames(1);
    }

    private Egg layEgg(float x) {
        // The tap's egg is the list's last element after the frame that follows.
        ArrayList<Egg> eggs = field(handler, "eggList");
        hover(x, 500);
        t.tap();
        t.frames(1);
        Egg egg = eggs.get(eggs.size() - 1);
        // Waits, with the bird pinned at height 500, until the egg has stopped in its slot.
        fly(egg::isStop);
        return egg;
    }

    @Test
    void tapsLayEggsThatLandInTheirColumn() {
        ranked();
        boolean[][] grid = field(handler, "eggs");
        // In these tests column k is centred at 90 + 60k and 60 wide, so 130 and 170 both fall in
        // column 1, centred at 150; the second egg stacks on the first.
        Egg first = layEgg(130);
        verify(loader.flap).play(anyFloat());
        verify(loader.hatch).play(anyFloat());
        assertEquals(150, first.xMid);
        assertTrue(grid[1][0] && !grid[1][1] && !grid[0][0] && !grid[2][0]);
        // The bottom slot rests an egg between 40 and 50 high; each slot up adds 63, as the second
        // egg shows.
        assertTrue(first.y < 50 && first.y > 40);

        Egg second = layEgg(170);
        assertEquals(150, second.xMid);
        assertTrue(grid[1][1]);
        assertTrue(second.y < 50 + 63 && second.y > 40 + 63);
    }

    @Test
    void aPoleScoresAPointWithCreditsAndCoinsComeByTheirChance() {
        // With chance 100, scoring gives one credit for the point and collecting the coin gives a
        // second.
        ranked(100);
        score();
        assertEquals(1, handler.getCurrentScore());
        assertEquals(1, handler.getCredits());
        Coin coin = field(handler, "coin");
        assertNotNull(coin, "a coin chance of 100 brings a coin with every point");
        // Waits until getCordX() reads 0, then puts the bird at x 91, level with the coin, to pick
        // it up.
        fly(() -> coin.getCordX() == 0);
        Rectangle bounds = coin.getCoinBounds();
        hover(91, bounds.y);
        t.frames(2);
        assertEquals(2, handler.getCredits());
        verify(loader.coinSound).play(anyFloat());

        // in from the left, then from the right, and the bird turns back while that coin slides in
        CharacterTemplate turning = mock(CharacterTemplate.class);
        Coin sliding = new Coin(turning);
        float[] widths = {-80, 80, -80};
        int[] updates = {45, 10, 100};
        for (int turn = 0; turn < 3; turn++) {
            when(turning.getWidth()).thenReturn(widths[turn]);
            for (int i = 0; i < updates[turn]; i++)
                sliding.coinUpdate();
        }
        assertTrue(sliding.getCoinBounds().x >= 0 && sliding.getCoinBounds().x + sliding.getCoinBounds().width <= 540);
    }

    @Test
    void theSelectedBirdFliesTheRound() {
        t = TestGame.start();
        t.game.loader.setColumns(7);
        t.game.loader.setRows(14);
        for (String name : new String[]{"Normird", "FaceBird", "Duckydo", "Speerd", "Swaggy", "Crabird"}) {
            t.game.loader.getStats().setCurrentCharacter(name);
            // Each round is built directly, with zero score and credits, for every stored bird
            // name in turn.
            GameHandlerNormal round = new GameHandlerNormal(t.game, 0, 0, true);
            assertEquals(name.toLowerCase(), field(round, "character").getClass().getSimpleName().toLowerCase());
            assertNotNull(field(round, "currentCharacterTextures"));
            assertNotNull(field(round, "currentCharacterAnimation"));
        }
    }

    @Test
    void aFullBottomRowClears() {
        ranked();
        boolean[][] grid = field(handler, "eggs");
        ArrayList<Egg> eggs = field(handler, "eggList");
        // Eggs laid at 90 + 60k fill the bottom slot of column k; the seventh completes the row,
        // which plays rowDelete and empties all seven slots.
        for (int column = 0; column < 7; column++) {
            layEgg(90 + 60 * column);
            if (column < 6)
                assertTrue(grid[column][0]);
        }
        verify(loader.rowDelete).play(anyFloat());
        for (int column = 0; column < 7; column++)
            assertFalse(grid[column][0]);
        t.frames(5);
        // A few frames later the cleared eggs are gone from the list as well as from the grid.
        assertTrue(eggs.isEmpty());

        // a full column sinks by one slot and its top slot empties
        Arrays.fill(grid[3], true);
        // With column 3 already full, completing the bottom row clears it and column 3 sinks one
        // slot, leaving slot 12 set and slot 13 empty.
        for (int column = 0; column < 7; column++)
            if (column != 3)
                layEgg(90 + 60 * column);
        assertTrue(grid[3][12]);
        assertFalse(grid[3][13]);
    }

    @Test
    void everyThirtyPointsBringANewTier() {
        ranked();
        // From 29, one point reaches 30, the first tier: a fox and the second background.
        handler.setCurrentScore(29);
        score();
        ArrayList<Fox> foxes = field(handler, "foxes");
        assertEquals(1, foxes.size());
        assertSame(loader.backgroundsPack.findRegion("background2"), field(handler, "backgroundRegion"));

        // 60 brings two eggs per tap.
        handler.setCurrentScore(59);
        score();
        ArrayList<Egg> eggs = field(handler, "eggList");
        hover(270, 500);
        t.tap();
        t.frames(1);
        assertEquals(2, eggs.size(), "two eggs a tap");

        // 90 brings five falling objects and switches the music from the first loop to the second.
        handler.setCurrentScore(89);
        score();
        ArrayList<FallingObject> snow = field(handler, "fallingObject");
        assertEquals(5, snow.size());
        verify(loader.gameLoop).stop();
        verify(loader.gameLoop2).play();
    }

    private void dies(Sound sound) {
        // A death means the bird is no longer alive and its particular sound has played.
        assertFalse(bird.isAlive());
        verify(sound).play(anyFloat());
    }

    @Test
    void theBirdDiesAtTheGroundTheLightningOnARestingEggAndOnAFox() {
        ranked();
        // played counts the frames that should add to run time: these 120, then the death frame,
        // then each frame until game over; the 30 frames after resume and the tap are not counted.
        int played = 120;
        for (int i = 0; i < played; i++) {
            bird.getPosition().y = 500;
            t.frames(1);
        }
        // the app goes to the background and back; the time played before counts too
        t.game.pause();
        t.game.resume();
        t.frames(30);
        t.tap();
        // Held at height 30, the bird meets the ground in this frame.
        hover(270, 30);
        t.frames(1);
        dies(loader.gameOver);
        for (played++; played < 1000 && t.game.getScreen() instanceof GameScreen; played++)
            t.frames(1);
        assertInstanceOf(GameOverScreen.class, t.game.getScreen(), "the death animation ends on the game-over screen");
        assertEquals(played * TestGame.FRAME, loader.getStats().getRunTime(), 0.001);
        // The play service gets the total run time in milliseconds, truncated to an int.
        verify(t.play).submitTime((int) (loader.getStats().getRunTime() * 1000));

        ranked();
        // Held up at 900, the bird is struck by the lightning.
        hover(270, 900);
        t.frames(1);
        dies(loader.zap);

        ranked();
        hover(270, 40);
        t.frames(1);
        assertTrue(bird.isAlive(), "just above the ground, with no egg below");
        Egg egg = layEgg(270);
        // Height 40 was survivable with nothing below, yet it kills once an egg rests under the
        // bird.
        hover(egg.xMid, 40);
        t.frames(1);
        dies(loader.gameOver);

        ranked();
        handler.setCurrentScore(29);
        score();
        ArrayList<Fox> foxes = field(handler, "foxes");
        Fox fox = foxes.get(0);
        // Waits for the fox's x to read 0; catDie must not have played yet, so the bird was not
        // hit on the way.
        fly(() -> fox.getCordX() == 0);
        verify(loader.catDie, never()).play(anyFloat());
        // the fox stands in the last few pixels before the pole
        hover(93, fox.getFoxBound().y);
        t.frames(1);
        dies(loader.catDie);
    }
}
