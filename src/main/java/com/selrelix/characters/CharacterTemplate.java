package com.selrelix.characters;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector2;
import com.selrelix.helpers.AssetsLoader;

import java.util.Random;

/**
 * Base of every bird; setStats() in each one fills in its numbers. The position is the bottom
 * middle of the sprite. The sign of width tells the direction of flight: positive while the bird
 * flies right, negative while it flies left, which also mirrors the sprite.
 */
public abstract class CharacterTemplate {
    // A tap sets the rise speed to this many times jumpPower.
    private static final float JUMP_SCALE = 3;
    // The bird leans at most this many degrees up or down.
    private static final float MAX_LEAN = 30;

    protected float rotationDeg;
    protected float rotationSpeed;
    protected float width;
    protected float height;
    protected float boundsWidth;
    protected float boundsHeight;
    protected float jumpPower;
    protected float velocityYLimit;

    protected Vector2 position;
    protected Vector2 velocity;
    protected Vector2 acceleration;
    protected Random random;

    private Rectangle boundingBox;

    private boolean isAlive;
    private boolean canAddEgg;
    private boolean canAddPoint;

    public CharacterTemplate() {
        position = new Vector2();
        velocity = new Vector2();
        acceleration = new Vector2();
        random = new Random();
        boundingBox = new Rectangle();

        setStats();
        boundsUpdate();

        isAlive = true;
    }

    public abstract void setStats();

    public void update(float delta) {
        // A tap flies the bird up and asks the handler for an egg.
        if (Gdx.input.justTouched()) {
            velocity.y = jumpPower * JUMP_SCALE;
            canAddEgg = true;
        }

        velocity.add(acceleration.x * delta, acceleration.y * delta);
        velocity.y = MathUtils.clamp(velocity.y, -velocityYLimit, velocityYLimit);
        position.add(velocity.x * delta, velocity.y * delta);
        boundsUpdate();

        // Touching a pole turns the bird back and scores a point.
        if ((velocity.x > 0 && boundingBox.x + boundingBox.width >= AssetsLoader.CAMERA_WIDTH - AssetsLoader.POLE_WIDTH)
                || (velocity.x < 0 && boundingBox.x <= AssetsLoader.POLE_WIDTH)) {
            velocity.x = -velocity.x;
            width = -width;
            rotationDeg = -rotationDeg;
            canAddPoint = true;
        }

        // Nose up while rising, down while falling. A mirrored sprite turns the other way round.
        if (velocity.y > 0)
            rotationDeg += Math.signum(width) * rotationSpeed * delta;
        else
            rotationDeg -= Math.signum(width) * rotationSpeed * delta;
        rotationDeg = MathUtils.clamp(rotationDeg, -MAX_LEAN, MAX_LEAN);
    }

    /**
     * The box is centred in the sprite, whichever way the bird faces.
     */
    private void boundsUpdate() {
        boundingBox.set(position.x - boundsWidth / 2, position.y + (height - boundsHeight) / 2, boundsWidth, boundsHeight);
    }

    public void die() {
        isAlive = false;
    }

    public boolean isAlive() {
        return isAlive;
    }

    public float getRotationDeg() {
        return rotationDeg;
    }

    public void setRotationDeg(float rotationDeg) {
        this.rotationDeg = rotationDeg;
    }

    public float getWidth() {
        return width;
    }

    public float getHeight() {
        return height;
    }

    public Rectangle getBoundingBox() {
        return boundingBox;
    }

    public Vector2 getPosition() {
        return position;
    }

    public Vector2 getVelocity() {
        return velocity;
    }

    public boolean isCanAddEgg() {
        return canAddEgg;
    }

    public void setCanAddEgg(boolean canAddEgg) {
        this.canAddEgg = canAddEgg;
    }

    public boolean isCanAddPoint() {
        return canAddPoint;
    }

    public void setCanAddPoint(boolean canAddPoint) {
        this.canAddPoint = canAddPoint;
    }
}
