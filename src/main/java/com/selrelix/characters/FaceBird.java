/*
 * Sets the template fields for a character whose speed, jump power, fall limit and downward
 * acceleration all exceed Duckydo's.
 */
package com.selrelix.characters;

public class FaceBird extends CharacterTemplate {
    @Override
    public void setStats() {
        rotationDeg = 0;
        rotationSpeed = 140;
        width = 100; height = 100;
        // Bounds stay square (65×65) while width and height are 100×100, unlike the other
        // characters' taller bounds.
        boundsWidth = 65;   boundsHeight = 65;
        jumpPower = 155;
        velocityYLimit = 480;
        position.x = random.nextInt(100)+200;   position.y = random.nextInt(500)+250;
        velocity.x = 320;   velocity.y = 0;
        acceleration.x = 0; acceleration.y = -785;
    }
}
