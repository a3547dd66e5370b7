/*
 * Fills the inherited template fields with one character's size, bounds, jump and motion values,
 * plus a random starting position.
 */
package com.selrelix.characters;

public class Duckydo extends CharacterTemplate {
    @Override
    public void setStats() {
        rotationDeg = 0;
        rotationSpeed = 130;
        width = 100;    height = 100;
        boundsWidth = 68;   boundsHeight = 75;
        jumpPower = 130;
        velocityYLimit = 420;
        // nextInt(100) yields 0–99 and nextInt(500) yields 0–499, so x starts in 200–299 and y in
        // 250–749.
        position.x = random.nextInt(100)+200;   position.y = random.nextInt(500)+250;
        velocity.x = 260;   velocity.y = 0;
        acceleration.x = 0; acceleration.y = -650;
    }
}
