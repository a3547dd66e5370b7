/*
 * Sets the fastest values of the characters shown: horizontal speed 360, acceleration −820 and
 * fall limit 515, with a random start.
 */
package com.selrelix.characters;

public class Speerd extends CharacterTemplate {
    @Override
    public void setStats() {
        rotationDeg = 0;
        rotationSpeed = 150;
        // The widest and one of the shortest sizes here, so its bounds (78×60) are also wide and
        // low.
        width = 120;    height = 95;
        boundsWidth = 78;   boundsHeight = 60;
        jumpPower = 130;
        velocityYLimit = 515;
        position.x = random.nextInt(100)+200;   position.y = random.nextInt(500)+250;
        velocity.x = 360;   velocity.y = 0;
        acceleration.x = 0; acceleration.y = -820;
    }
}
