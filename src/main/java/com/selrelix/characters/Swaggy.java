/*
 * Fills the template fields with middling values between Normird's and FaceBird's, plus the shared
 * random start position.
 */
package com.selrelix.characters;

public class Swaggy extends CharacterTemplate {
    @Override
    public void setStats() {
        rotationDeg = 0;
        rotationSpeed = 135;
        width = 102;    height = 95;
        boundsWidth = 68;   boundsHeight = 64;
        jumpPower = 135;
        velocityYLimit = 455;
        position.x = random.nextInt(100)+200;   position.y = random.nextInt(500)+250;
        // Horizontal speed 300 falls between Normird's 280 and FaceBird's 320.
        velocity.x = 300;   velocity.y = 0;
        acceleration.x = 0; acceleration.y = -720;
    }
}
