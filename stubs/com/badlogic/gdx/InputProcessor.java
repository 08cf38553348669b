// Stand-in for the early libGDX engine: receives input events in window pixels, y down.
package com.badlogic.gdx;

public interface InputProcessor {
    boolean keyDown(int keycode);

    boolean keyUp(int keycode);

    boolean keyTyped(char character);

    boolean touchDown(int x, int y, int pointer, int button);

    boolean touchUp(int x, int y, int pointer, int button);

    boolean touchDragged(int x, int y, int pointer);

    /** The mouse moved with no button down (desktop only). */
    boolean touchMoved(int x, int y);

    boolean scrolled(int amount);
}
