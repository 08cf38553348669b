// Stand-in for the early libGDX engine: the few GL calls the game makes each frame.
package com.badlogic.gdx.graphics;

public interface GL10 {
    int GL_COLOR_BUFFER_BIT = 0x4000;

    void glViewport(int x, int y, int width, int height);

    void glClearColor(float red, float green, float blue, float alpha);

    /** With GL_COLOR_BUFFER_BIT, fills the frame with the clear colour. */
    void glClear(int mask);

    void glFlush();
}
