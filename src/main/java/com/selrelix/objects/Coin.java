/*
 * Moves a coin that slides in from just past one screen edge, stops at that edge, and next time
 * enters from the other side. coinUpdate runs its steps in order: spawn or stop, a new height if a
 * spawn asked for one, a 3-unit slide, then a hit-box refresh. The sign of the character's width
 * chooses the spawn side, and the sign of the coin's own width records which side it is on.
 */
package com.selrelix.objects;

import com.badlogic.gdx.math.Rectangle;
import com.selrelix.characters.CharacterTemplate;
import com.selrelix.helpers.AssetsLoader;

import java.util.Random;

public class Coin {
    private int cordX;
    private CharacterTemplate character;
    private Rectangle coinBounds;

    private final int CORD_X_LEFT;
    private final int CORD_X_RIGHT;
    private final int WIDTH;
    private final int HEIGHT;

    private int width;

    private Random random;

    private int cordY;

    private boolean canMove;

    /**
     * Stopping at the right edge sets coinRespL and stopping at the left sets coinRespR, so spawns
     * alternate sides.
     */
    private boolean coinRespR;
    private boolean coinRespL;

    private boolean coinChangeY;


    private int leanOutSpeed;

    public Coin(CharacterTemplate character) {

        this.character = character;
        coinBounds = new Rectangle();

        CORD_X_LEFT = 0;
        CORD_X_RIGHT = AssetsLoader.CAMERA_WIDTH;


        WIDTH = 60;
        HEIGHT = 65;

        width = -WIDTH;

        random = new Random();

        cordY = -HEIGHT;

        canMove = false;

        coinRespR = true;
        coinRespL = true;

        coinChangeY= false;

        leanOutSpeed = 3;

    }


    public void coinReSpawn() {
        // Heights run from 250 to 800 in steps of 110; for example, nextInt(6) = 2 gives 470.
        cordY = random.nextInt(6) * 110 + 250;
    }

    private void coinPositionY() {
        if (coinChangeY) {
            coinReSpawn();
            coinChangeY = false;
        }
    }

    private void coinPositionX() {
        if (character.getWidth() > 0 && !canMove && coinRespR) {
            cordX = 2 * WIDTH + AssetsLoader.CAMERA_WIDTH;
            width = -WIDTH;
            canMove = true;
            coinRespR = false;
            coinChangeY= true;
        } else if(character.getWidth() <= 0 && coinRespL&& !canMove){
            cordX = - 2*WIDTH;
            width = WIDTH;
            coinRespL = false;
            canMove = true;
            coinChangeY = true;
        }

        // This check runs before coinLeanOut moves the coin. A coin spawned at CAMERA_WIDTH + 120
        // therefore slides 3 units per update for 40 updates and is clamped and stopped on the
        // 41st.
        if (width < 0 && cordX <= CORD_X_RIGHT && canMove) {
            cordX = CORD_X_RIGHT;
            canMove = false;
            coinRespL = true;
        } else if(width > 0 && cordX >= CORD_X_LEFT && canMove){
            cordX = CORD_X_LEFT;
            canMove = false;
            coinRespR = true;
        }
    }

    private void coinLeanOut() {
        if (width < 0 && cordX > CORD_X_RIGHT && canMove) {
                cordX -= leanOutSpeed;
        } else if(width > 0 && cordX < CORD_X_LEFT && canMove){
            cordX += leanOutSpeed;
        }
    }

    private void coinBoundsUpdate() {
        // A coin on the right has negative width, so its box spans cordX - 60 to cordX and stays
        // on screen when parked at the right edge.
        if (width>0){
            coinBounds.set(cordX, cordY, WIDTH ,HEIGHT);
        } else {
            coinBounds.set(cordX + width, cordY, WIDTH  ,HEIGHT);
        }

    }




    public void coinUpdate() {
        coinPositionX();
        coinPositionY();
        coinLeanOut();
        coinBoundsUpdate();
    }

    public int getCordX() {
        return cordX;
    }

    public int getCordY() {
        return cordY;
    }

    public int getWidth() {
        return width;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }

    public Rectangle getCoinBounds() {
        return coinBounds;
    }

}
