/*
 * An episode selector: a 164x164 picture chosen by episode number, drawn beneath a 200x200 cloud
 * frame centred on (x,y). It is picked with a square hit test.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;

public class Episode extends Group {
    private final static String DEF_NAME="";

    private final float width = 200;
    private final float height = 200;

    private final int episode;

    private final Image cloud;
    

    public Episode(float x, float y, int episode) {
        super(DEF_NAME);
        this.episode = episode;

        this.x = x;
        this.y = y;
        
        TextureRegion cloudTex = new TextureRegion(FlowingDrop.getTexture(), 436, 1644, 200, 200);
        cloud = new Image(DEF_NAME, cloudTex);
        cloud.width = width;
        cloud.height = height;
        cloud.x = -100;
        cloud.y = -100;
        // Pictures stack upward from the bottom of a 2048-high texture. Episode 1 starts at y 1884
        // and episode 2 at 1720, each 164 higher.
        TextureRegion picTex = new TextureRegion(FlowingDrop.getTexture(), 1082, 2048-episode*164, 164, 164);
        Image pic=new Image(DEF_NAME, picTex);
        pic.width = 164;
        pic.height = 164;
        pic.x = -82;
        pic.y = -82;
        // pic is added before cloud, so the cloud draws over it.
        addActor(pic);
        addActor(cloud);
    }

    public int getEpisode(){
        return episode;
    }

    /**
     * True when the point lies within 100 of the centre on both axes, that is, inside the 200x200
     * square.
     */
    public boolean isInShape(float x, float y)
    {
        float px=x-this.x;
        float py=this.y-y;
        if(Math.abs(px)<100 && Math.abs(py)<100)
            return true;
        return false;
    }
}
