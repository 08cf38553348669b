/*
 * A two-frame round button centred on the group origin. touchDown shows the pressed frame while
 * the point is inside the hit circle. touchUpBool resets to the normal frame and reports whether
 * the release fell inside.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;

public class BuyButton extends Group  {
    private final static String DEF_NAME="";

    private final MultyImage button;
    
    private TextureRegion[] cadr=null;

    public BuyButton() {
        super(DEF_NAME);
        width = 80;
        height = 80;
        
        // cadr was just set to null, so this branch always runs, and each button builds its own
        // two frames, stacked 84 pixels apart vertically in the shared texture.
        if(cadr==null) {
            cadr=new TextureRegion[2];
            for (int j=0, k=0; j < 2; j++) {
                int tY = 84*j+1309;
                for (int i=0; i < 1; i++, k++) {
                    int tX = 1 * 211+211;
                    cadr[k]=new TextureRegion(FlowingDrop.getTexture(), tX, tY, (int)width, (int)height);
                }
            }
        }

        button = new MultyImage(cadr, width, height);
        button.x = width*-0.5f;
        button.y = height*-0.5f;
        addActor(button);
    }

    @Override
    public boolean touchDown (float x, float y, int point) {
        float px=x-this.x;
        float py=y+this.y;
        // Circle test with radius 42 (60 times 0.7), compared squared so no square root is needed.
        if(px*px+py*py<60*60*0.49f)
            button.setCadr(1);
        else 
            button.setCadr(0);
        return false;
    }

    public boolean touchUpBool (float x, float y, int point) {
        float px=x-this.x;
        float py=y+this.y;
        button.setCadr(0);
        return px*px+py*py<60*60*0.49f;
    }
}
