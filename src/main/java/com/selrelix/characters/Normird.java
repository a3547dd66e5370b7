/*
 * Gives the template fields a larger character (110×110) whose movement values sit between
 * Duckydo's and FaceBird's, with a random start.
 */
package com.selrelix.characters;

public class Normird extends CharacterTemplate {
    @Override
    public void setStats() {
        rotationDeg = 0;
        rotationSpeed = 130;
        width = 110;    height = 110;
        boundsWidth = 72;   boundsHeight = 80;
        jumpPower = 140;
        velocityYLimit = 430;
        // The same random ranges as the other characters: x in 200–299 and y in 250–749.
        position.x = random.nextInt(100)+200;   position.y = random.nextInt(500)+250;
        velocity.x = 280;   velocity.y = 0;
        acceleration.x = 0; acceleration.y = -700;
    }
}
