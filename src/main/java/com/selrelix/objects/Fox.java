/*
 * Moves a fox that enters from 130 units past one screen edge, slides in 3 units per update, stops
 * at that edge and next enters from the other side. foxUpdate runs spawn or stop, new height,
 * slide and hit-box refresh in that order. Unlike the coin, its stop and slide checks read the
 * character's width sign each update instead of its own.
 */
package com.selrelix.objects;

import com.badlogic.gdx.math.Rectangle;
import com.selrelix.builderbird.BuilderBird;
import com.selrelix.characters.CharacterTemplate;

import java.util.Random;

public class Fox {
    private int cordX;
    private BuilderBird game;
    private CharacterTemplate character;
    private Rectangle foxBound;

    private final int CORD_X_LEFT;
    private final int CORD_X_RIGHT;
    private final int WIDTH;
    private final int HEIGHT;

    private int width;

    private Random random;

    private int cordY;

    private boolean canMove;

    private boolean foxRespR;
    private boolean foxRespL;

    private boolean foxChangeY;


    private int leanOutSpeed;

    /**
     * Hit-box trims: 10 off the width, 55 off the height, and the box raised 40 above cordY.
     */
    private int forBoundsWidth;
    private int forBoundsHeight;
    private int forBoundsCordY;

    public Fox(BuilderBird game, CharacterTemplate character) {
        this.game = game;
        this.character = character;
        foxBound = new Rectangle();

        CORD_X_LEFT = 0;
        CORD_X_RIGHT = (int)game.loader.camera.viewportWidth;


        WIDTH = 65;
        HEIGHT = 115;

        width = -WIDTH;

        random = new Random();

        cordY = -HEIGHT;

        canMove = false;

        foxRespR = true;
        foxRespL = true;

        foxChangeY= false;

        leanOutSpeed = 3;

        forBoundsWidth = 10;
        forBoundsHeight = 55;
        forBoundsCordY = 40;

    }

    private void foxPositionY() {
        if (foxChangeY) {
            // Heights run from 210 to 760 in steps of 110; nextInt(6) = 0 gives 210.
            cordY = (random.nextInt(6)+1) * 110 +100;
            foxChangeY = false;
        }
    }

    private void foxPositionX() {
        if (character.getWidth() > 0 && !canMove && foxRespR) {
            cordX = (int)(game.loader.camera.viewportWidth + 2*WIDTH);
            width = -WIDTH;
            canMove = true;
            foxRespR = false;
            foxChangeY= true;
        } else if(character.getWidth() <= 0 && foxRespL && !canMove){
            cordX = - 2*WIDTH;
            width = WIDTH;
            foxRespL = false;
            canMove = true;
            foxChangeY = true;
        }

        // 130 is not a multiple of 3, so the last slide overshoots to viewportWidth - 2 and this
        // check snaps the fox back to the edge.
        if (character.getWidth() > 0 && cordX <= CORD_X_RIGHT && canMove) {
            cordX = CORD_X_RIGHT;
            canMove = false;
            foxRespL = true;
        } else if(character.getWidth() <= 0 && cordX >= CORD_X_LEFT && canMove){
            cordX = CORD_X_LEFT;
            canMove = false;
            foxRespR = true;
        }
    }

    private void foxLeanOut() {
        if (character.getWidth() > 0 && cordX > CORD_X_RIGHT && canMove) {
            cordX -= leanOutSpeed;
        } else if(character.getWidth() <=0 && cordX < CORD_X_LEFT && canMove){
            cordX += leanOutSpeed;
        }
    }

    private void foxBoundsUpdate() {
        if (width>0){
            // Both branches give a 55 by 60 box starting at cordY + 40. The 10 trimmed off sits on
            // the side facing into the screen, so on the right the box spans cordX - 55 to cordX.
            foxBound.set(cordX, cordY+ forBoundsCordY, WIDTH- forBoundsWidth ,HEIGHT-forBoundsHeight);
        } else {
            foxBound.set(cordX + width + forBoundsWidth, cordY + forBoundsCordY, WIDTH - forBoundsWidth ,HEIGHT-forBoundsHeight);
        }

    }




    public void foxUpdate() {
        foxPositionX();
        foxPositionY();
        foxLeanOut();
        foxBoundsUpdate();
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

    public Rectangle getFoxBound() {
        return foxBound;
    }

}
