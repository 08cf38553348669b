// Stand-in for the early libGDX engine: the host's screen.
package com.badlogic.gdx;

import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public interface Graphics {
    /** Width of the screen or window in pixels. */
    int getWidth();

    int getHeight();

    GL10 getGL10();

    /** What Stage.draw paints with; null where the host draws nothing. */
    default SpriteBatch getSpriteBatch() {
        return null;
    }
}
