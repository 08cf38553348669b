// Stand-in for the early libGDX engine: what a host paints the stage's images with.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;

/**
 * An interface the host implements, whereas libGDX's SpriteBatch is a concrete class.
 */
public interface SpriteBatch {
    /** Starts a frame of a stage that spans stageWidth x stageHeight units, y up, stretched to the screen. */
    void begin(float stageWidth, float stageHeight);

    /**
     * Paints the region stretched over the rectangle (0, 0)-(width, height) of a frame whose stage
     * coordinates are (m00 * x + m01 * y + m02, m10 * x + m11 * y + m12), tinted by the colour.
     */
    void draw(TextureRegion region, float m00, float m01, float m02, float m10, float m11, float m12,
              float width, float height, Color tint);

    void end();
}
