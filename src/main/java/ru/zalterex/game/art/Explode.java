/*
 * A one-shot explosion: 27 frames of 60x60, laid out in the given texture as three rows of nine,
 * shown centred at (x,y) at 60 times scale. update advances one frame and returns false once the
 * sequence wraps back to the first frame.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.art.MultyImage;

public class Explode extends Group {
    private final static String DEF_NAME="";

    private TextureRegion[] cadr=null;
    private final MultyImage explode;

    public Explode(float x, float y, Texture texture, float scale) {
        super(DEF_NAME);
        float w=scale*60f;
        float h=scale*60f;
        this.x = x;
        this.y = y;

        // cadr is null for every new instance, so frames are rebuilt for each explosion. Index k
        // runs row by row, with 0 to 8 covering the first row.
        if(cadr==null) {
            cadr=new TextureRegion[27];
            for (int j=0, k=0; j < 3; j++) {
                int tY = j*60+844;
                for (int i=0; i < 9; i++, k++) {
                    int tX = i * 60;
                    cadr[k]=new TextureRegion(texture, tX, tY, 60, 60);
                }
            }
        }

        explode=new MultyImage(cadr, w, h);
        explode.width = w;
        explode.height = h;
        explode.x = -0.5f*w;
        explode.y = -0.5f*h;
        addActor(explode);
    }

    public boolean update(){
        return explode.nextCadr();
    }
}
