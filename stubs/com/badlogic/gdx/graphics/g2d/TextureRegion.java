// Stand-in for the early libGDX engine: a rectangle of a texture, in pixels from its top left corner.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Texture;

/**
 * Keeps only the pixel rectangle, unlike libGDX's TextureRegion, which also works out the texture
 * coordinates from it.
 */
public class TextureRegion {
    private Texture texture;
    private int x, y, width, height;

    public TextureRegion(Texture texture, int x, int y, int width, int height) {
        this.texture = texture;
        this.x = x;
        this.y = y;
        this.width = width;
        this.height = height;
    }

    public TextureRegion(TextureRegion region) {
        setRegion(region);
    }

    public void setRegion(TextureRegion region) {
        texture = region.texture;
        x = region.x;
        y = region.y;
        width = region.width;
        height = region.height;
    }

    public Texture getTexture() {
        return texture;
    }

    public int getRegionX() {
        return x;
    }

    public int getRegionY() {
        return y;
    }

    public int getRegionWidth() {
        return width;
    }

    public int getRegionHeight() {
        return height;
    }
}
