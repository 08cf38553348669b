// Stand-in for the early libGDX engine: a thing on the stage, placed in its parent's frame (y up).
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Actor {
    public final String name;
    public Group parent;

    /**
     * The frame is moved by (x, y), then turned by rotation degrees (counter-clockwise) and scaled
     * about a group's (0, 0) or an image's centre.
     */
    public float x, y, width, height, rotation;
    public float scaleX = 1, scaleY = 1;
    public final Color color = new Color(1, 1, 1, 1);

    public Actor(String name) {
        this.name = name;
    }

    /** Takes the actor out of its parent, if it has one. */
    public void remove() {
        if (parent != null) {
            parent.removeActor(this);
        }
    }

    /** A touch at (x, y) in the parent's frame; subclasses decide what it does. */
    public boolean touchDown(float x, float y, int pointer) {
        return false;
    }

    /**
     * Paints the actor in the frame (m00..m12) of its parent, alpha being the parents' alpha
     * multiplied down the tree.
     */
    protected void draw(SpriteBatch batch, float[] parentFrame, float parentAlpha) {
    }

    /** The parent's frame moved, then turned and scaled about the point (ox, oy) of the actor. */
    protected float[] frame(float[] p, float ox, float oy) {
        // The pivot comes from the caller, whereas libGDX's Actor turns and scales about its own
        // originX and originY fields, which this stub lacks.
        double rad = Math.toRadians(rotation);
        float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
        float a = cos * scaleX, b = -sin * scaleY, c = sin * scaleX, d = cos * scaleY;
        float tx = x + ox - a * ox - b * oy, ty = y + oy - c * ox - d * oy;
        return new float[] {
                p[0] * a + p[1] * c, p[0] * b + p[1] * d, p[0] * tx + p[1] * ty + p[2],
                p[3] * a + p[4] * c, p[3] * b + p[4] * d, p[3] * tx + p[4] * ty + p[5]};
    }
}
