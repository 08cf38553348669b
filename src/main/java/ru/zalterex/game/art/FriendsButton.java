/*
 * A static 40x40 button image from the shared texture, centred on the given (x,y), with no touch
 * handling of its own.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;

public class FriendsButton extends Group {
    private final static String DEF_NAME="";

    private final float width = 40;
    private final float height = 40;

    private final Image button;
    

    public FriendsButton(float x, float y) {
        super(DEF_NAME);

        this.x = x;
        this.y = y;
        
        TextureRegion buttonTex = new TextureRegion(FlowingDrop.getTexture(), 278, 1244, 40, 40);
        button = new Image(DEF_NAME, buttonTex);
        button.width = width;
        button.height = height;
        // The offset of half the size puts the group position at the button centre.
        button.x = -20;
        button.y = -20;
        addActor(button);
    }

    
}
