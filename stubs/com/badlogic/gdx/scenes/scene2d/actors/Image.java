// Stand-in for the early libGDX engine: an actor that shows a texture region stretched to width x height,
// turned and scaled about its centre.
package com.badlogic.gdx.scenes.scene2d.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

public class Image extends Actor {
    /** A copy of the region given, so changing it leaves the caller's region alone. */
    public final TextureRegion region;

    public Image(String name, TextureRegion region) {
        super(name);
        this.region = new TextureRegion(region);
        width = region.getRegionWidth();
        height = region.getRegionHeight();
    }

    @Override
    protected void draw(SpriteBatch batch, float[] parentFrame, float parentAlpha) {
        float[] f = frame(parentFrame, width / 2, height / 2);
        Color tint = new Color(color.r, color.g, color.b, color.a * parentAlpha);
        batch.draw(region, f[0], f[1], f[2], f[3], f[4], f[5], width, height, tint);
    }
}
