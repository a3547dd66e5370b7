/*
 * Checks the flight rules every bird shares in CharacterTemplate.update(): a tap lifts the bird
 * and raises the egg request, vertical speed stays within its limit, and a pole turns the bird and
 * scores. The headless game is booted before each test because update() reads Gdx.input; taps go
 * through TestGame's shared input.
 */
package com.selrelix.characters;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.selrelix.TestGame;
import com.selrelix.builderbird.desktop.DesktopAdsController;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CharacterTemplateTest {
    private final CharacterTemplate[] birds = new CharacterTemplate[6];

    @BeforeEach
    void birds() {
        TestGame.boot(new DesktopAdsController());
        // Each constructor runs setStats() with a random spawn, so the tests set positions
        // themselves before measuring.
        birds[0] = new Normird();
        birds[1] = new FaceBird();
        birds[2] = new Duckydo();
        birds[3] = new Speerd();
        birds[4] = new Swaggy();
        birds[5] = new Crabird();
    }

    @Test
    void aTapLiftsEveryBirdClearlyAndAsksForAnEgg() {
        for (CharacterTemplate bird : birds) {
            // A fixed start replaces the random spawn so every bird is measured from the same
            // height.
            bird.getPosition().set(270, 400);
            bird.update(TestGame.FRAME);
            // The untouched frame must leave the flag off, which shows the egg request comes from
            // the tap alone.
            assertFalse(bird.isCanAddEgg());

            TestGame.input.touched = true;
            bird.update(TestGame.FRAME);
            TestGame.input.touched = false;
            assertTrue(bird.isCanAddEgg());
            float top = 0;
            // 60 frames is one second after the tap; the highest point reached must be more than
            // 50 above the start.
            for (int i = 0; i < 60; i++) {
                bird.update(TestGame.FRAME);
                top = Math.max(top, bird.getPosition().y);
            }
            assertTrue(top > 400 + 50, bird.getClass().getSimpleName() + " rose to " + top);
        }
    }

    @Test
    void verticalSpeedStaysWithinTheLimit() {
        for (CharacterTemplate bird : birds) {
            // Started far above the screen, so height plays no part in the 300 frames below.
            bird.getPosition().set(270, 100000);
            for (int i = 0; i < 300; i++) {
                // Taps on every other frame for the first 100 frames drive the rise speed against
                // its cap; the remaining 200 frames of gravity drive the fall speed to the
                // opposite cap.
                TestGame.input.touched = i % 2 == 0 && i < 100;
                bird.update(TestGame.FRAME);
                assertTrue(Math.abs(bird.getVelocity().y) <= bird.velocityYLimit, bird.getClass().getSimpleName());
            }
            TestGame.input.touched = false;
            // Exact equality holds because clamp returns the limit itself once gravity would push
            // speed past it.
            assertTrue(bird.getVelocity().y == -bird.velocityYLimit, bird.getClass().getSimpleName() + " falls at its limit");
        }
    }

    @Test
    void aPoleTurnsTheBirdBackFlipsItsWidthAndScores() {
        CharacterTemplate bird = birds[0];
        bird.getPosition().set(440, 500);
        // Runs until update() has reversed the x velocity; the x bound only stops the loop if the
        // bird never turns.
        while (bird.getVelocity().x > 0 && bird.getPosition().x < 540) {
            assertFalse(bird.isCanAddPoint());
            bird.update(TestGame.FRAME);
        }
        assertTrue(bird.isCanAddPoint());
        assertTrue(bird.getWidth() < 0 && bird.getVelocity().x < 0);
        assertTrue(bird.getBoundingBox().x + bird.getBoundingBox().width >= 490);
        assertTrue(bird.getBoundingBox().width > 0, "the box keeps its size whichever way the bird faces");

        bird.setCanAddPoint(false);
        // Flies back until the left pole turns the bird again; the x > 0 bound only guards against
        // a bird that never turns.
        while (bird.getVelocity().x < 0 && bird.getPosition().x > 0)
            bird.update(TestGame.FRAME);
        assertTrue(bird.isCanAddPoint());
        assertTrue(bird.getWidth() > 0 && bird.getBoundingBox().x <= 50);
    }
}
