/*
 * Turns keyboard and touch input into rotation commands on a Land. The left or right arrow, or a
 * touch on the left or right half of the screen, starts rotation that way, and releasing it stops
 * the rotation. Escape or back calls showWinPause when the current scene is a RoundLevel. Every
 * handler returns false, so no event is marked as handled.
 */
package ru.zalterex.control;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.Scene;
import ru.zalterex.game.object.Land;
import ru.zalterex.game.scene.RoundLevel;

public class LandControl implements InputProcessor {
    private final Land land;
    private final int width;
    private final int dx;

    public LandControl(Land land) {
        this.land = land;
        width = Gdx.app.getGraphics().getWidth();
        // Midpoint in pixels, taken once at construction; on an 800-pixel-wide screen it is 400,
        // and a touch at x 399 rotates left.
        dx = width>>1;
        // Catching the back key makes the Android back button arrive in keyDown as Keys.BACK.
        Gdx.input.setCatchBackKey(true);
    }

    @Override
    public boolean keyDown(int keycode) {
        if(keycode == Keys.LEFT){
            land.rotateLeft();
        } else if(keycode == Keys.RIGHT){
            land.rotateRight();
        } else if(keycode == Keys.ESCAPE || keycode == Keys.BACK){
            Scene scene = FlowingDrop.getInstance().getScene();
            if(scene instanceof RoundLevel) {
                RoundLevel rl = (RoundLevel)scene;
                rl.showWinPause();
            }
        }
        return false;
    }

    @Override
    public boolean keyTyped(char character) {
        return false;
    }

    @Override
    public boolean keyUp(int keycode) {
        if(keycode == Keys.LEFT){
            land.stopLeft();
        } else if(keycode == Keys.RIGHT){
            land.stopRight();
        }
        return false;
    }

    @Override
    public boolean scrolled(int amount) {
        return false;
    }

    @Override
    public boolean touchDown(int x, int y, int pointer, int button) {
        if(x < dx){
            land.rotateLeft();
        } else {
            land.rotateRight();
        }
        return false;
    }

    @Override
    public boolean touchDragged(int x, int y, int pointer) {
        // The side is checked again on every drag event, so rotate is called repeatedly while a
        // finger moves.
        if(x < dx){
            land.rotateLeft();
        } else {
            land.rotateRight();
        }
        return false;
    }

    @Override
    public boolean touchMoved(int x, int y) {
        return false;
    }

    @Override
    public boolean touchUp(int x, int y, int pointer, int button) {
        // Nothing records which half a press began on, so a release stops both directions.
        land.stopLeft();
        land.stopRight();
        return false;
    }
}
