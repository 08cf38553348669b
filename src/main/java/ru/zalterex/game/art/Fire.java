/*
 * A flame animation of 96 frames (six rows of sixteen 40x80 regions) that fades in. Each update
 * moves it to the given position, advances one frame with looping, and raises alpha by 0.005 up to
 * 1. Starting from 0, full opacity takes 200 updates.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.art.MultyImage;

public class Fire extends Group {
    private final static String DEF_NAME="";

    private TextureRegion[] cadr=null;
    private final MultyImage fire;

    public Fire(float x, float y, Texture texture, float scale) {
        super(DEF_NAME);
        float w=scale*40f;
        float h=scale*80f;
        this.x = x;
        this.y = y;

        if(cadr==null) {
            cadr=new TextureRegion[96];
            for (int j=0, k=0; j < 6; j++) {
                int tY = j*80+512;
                for (int i=0; i < 16; i++, k++) {
                    int tX = i * 40+840;
                    cadr[k]=new TextureRegion(texture, tX, tY, 40, 80);
                }
            }
        }

        fire=new MultyImage(cadr, w, h);
        fire.width = w;
        fire.height = h;
        fire.x = -0.5f*w;
        fire.y = -0.5f*h;
        addActor(fire);
        // Alpha starts at 0, so the first update draws the flame at 0.005.
        fire.color.set(new Color(1,1,1, 0));
    }

    public void update(float x, float y){
        this.x=x;
        this.y=y;

        fire.nextCadr();
        fire.color.a+=0.005f;
        if(fire.color.a>1)
            fire.color.a=1;
    }
}
