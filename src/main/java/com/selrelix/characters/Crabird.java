package com.selrelix.characters;

public class Crabird extends CharacterTemplate {
    @Override
    public void setStats() {
        rotationDeg = 0;
        rotationSpeed = 140;
        width = 90;    height = 85;
        boundsWidth = 60;   boundsHeight = 56;
        jumpPower = 170;
        velocityYLimit = 530;
        // Spawns in the same window as the other birds: x in 200..299, y in 250..749.
        position.x = random.nextInt(100)+200;   position.y = random.nextInt(500)+250;
        velocity.x = 290;   velocity.y = 0;
        acceleration.x = 0; acceleration.y = -760;
    }
}
