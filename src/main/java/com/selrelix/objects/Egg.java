/*
 * Represents a falling egg that moves down 500 units per second until stopped. At creation it is
 * snapped to the centre of one of divisions columns in a 420-wide band starting at x = 60.
 */
package com.selrelix.objects;

import com.badlogic.gdx.math.Rectangle;

public class Egg {
    public   static final int ADDER =10;
    public float xMid;
    public float y;
    public Rectangle eggBounds;
    public int stopY;

    public float divider;

    public int column;

    public boolean canAdd;

    public static final int WIDTH = 50;
    public static final int HEIGHT = 55;

    private boolean isStop = false;
    public Egg(float xMid, float y, int divisions) {

        this.xMid = xMid;
        this.y = y;
        eggBounds = new Rectangle();
        // The integer division happens before the float store, so 7 divisions give 60 and 8 give
        // 52.
        divider = 420/divisions;

        column = 1;

        // Finds the first column whose right edge reaches xMid, capped at divisions. With 7
        // divisions, xMid 130 lands in column 2 and snaps to 150.
        while (column<divisions&&!( xMid <=60 + (column*divider)  )  ){
            column++;
        }

        // snap the egg to the centre of its column
        this.xMid = 60 + divider/2 - divider+ (divider*column);

        canAdd = true;
    }

    public void eggPositionUpdate(float delta){
        // The box is set before y moves, so it trails the egg's position by one update.
        eggBounds.set(xMid-WIDTH/2, y, WIDTH, HEIGHT);
        if (!isStop){
            y -= 500*delta;
        }
    }

    public void setStop(boolean stop) {
        isStop = stop;
    }

    public boolean isStop() {
        return isStop;
    }

    public int getWIDTH() {
        return WIDTH;
    }

    public int getHEIGHT() {
        return HEIGHT;
    }
}
