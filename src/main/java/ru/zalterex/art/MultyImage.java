/*
 * Shows one frame at a time from an array of texture regions by copying the chosen frame into the
 * image's own region. Frames advance in order and wrap back to the first.
 */
package ru.zalterex.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class MultyImage extends Image {
    private final static String DEF_NAME="";

    protected final TextureRegion[] texture;
    protected int cadr;
    protected int maxCadr;

    public MultyImage(TextureRegion[] texture, float width, float height) {
        super(DEF_NAME, texture[0]);
        this.width=width;
        this.height=height;
        this.texture=texture;
        cadr = 0;
        maxCadr = texture.length;
        setCadr(cadr);
    }

    /**
     * c must lie in 0..maxCadr-1, or the array access throws.
     */
    public void setCadr(int c){
        cadr = c;
        region.setRegion(texture[c]);
    }

    /**
     * Returns true after stepping to a later frame and false after wrapping. With three frames,
     * index 2 goes to 0 and returns false, which tells callers a full cycle has ended.
     */
    public boolean nextCadr(){
        boolean moved = false;
        cadr++;
        if (cadr >= maxCadr) {
            cadr = 0;
            setCadr(cadr);
            moved = false;
        } else {
            setCadr(cadr);
            moved = true;
        }
        return moved;
    }
}
