/*
 * Keeps one falling particle moving at a random velocity. Once it leaves the bottom or either
 * side, it respawns at the top with a new random size, x and velocity.
 */
package com.selrelix.objects;

import com.badlogic.gdx.math.Vector2;
import com.selrelix.helpers.AssetsLoader;

import java.util.Random;

public class FallingObject {

    private int width;
    private int height;
    private Vector2 position;
    private Vector2 velocity;

    private Random random;


    public FallingObject() {

        random = new Random();

        create();

    }

    private void create(){

        width = random.nextInt(15)+30;

        height = random.nextInt(15)+30;

        position = new Vector2(random.nextInt(AssetsLoader.CAMERA_WIDTH), AssetsLoader.CAMERA_HEIGHT);

        // Horizontal speed is -180 to 179 and vertical speed is -330 to -181, so the particle
        // always falls.
        velocity = new Vector2(random.nextInt(360)-180, random.nextInt(150)-330);

    }

    public void fallingObjectUpdate(float delta) {

        // cpy() keeps velocity itself from being scaled by delta.
        position.add(velocity.cpy().scl(delta));

        if (position.y <0 || position.x > AssetsLoader.CAMERA_WIDTH || position.x < 0){
            create();
        }

    }

    public Vector2 getPosition() {
        return position;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
