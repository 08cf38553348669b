/*
 * A level marker: an 80x80 cloud centred on (x,y), with three small stars above it. The first
 * `stars` of them use one star region and the rest use another. A number for the level is shown
 * below. When stars is -1, a castle image replaces the number and isInShape always returns false,
 * so the marker cannot be picked.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;

public class Cloud extends Group {
    private final static String DEF_NAME="";

    private final float width = 80;
    private final float height = 80;

    private final int level;
    private final int stars;

    private final Image cloud;
    

    public Cloud(float x, float y, Texture texture, int level, int stars) {
        super(DEF_NAME);
        this.level = level;
        this.stars = stars;

        this.x = x;
        this.y = y;
        
        TextureRegion cloudTex = new TextureRegion(texture, 436, 1562, 80, 80);
        cloud = new Image(DEF_NAME, cloudTex);
        cloud.width = width;
        cloud.height = height;
        cloud.x = -40;
        cloud.y = -40;
        addActor(cloud);
        TextureRegion yeSmallStarTex = new TextureRegion(FlowingDrop.getTexture(), 188, 1245, 22, 21);
        TextureRegion grSmallStarTex = new TextureRegion(FlowingDrop.getTexture(), 164, 1245, 22, 21);
        float dx = 0;
        // Stars are placed right to left: dx takes 0, -22 and -44, so their x is 12, -10 and -32.
        for (int i = 0; i < 3; i++) {
            if (i < stars){
                Image star=new Image(DEF_NAME, yeSmallStarTex);
                star.width = 21;
                star.height = 22;
                star.x = 12+dx;
                star.y = 16;
                addActor(star);
            }
            else
            {
                Image star=new Image(DEF_NAME, grSmallStarTex);
                star.width = 21;
                star.height = 22;
                star.x = 12+dx;
                star.y = 16;
                addActor(star);
            }
            dx-=22;
        }
        // With stars equal to -1, i < stars never holds, so all three stars use the second region.
        if(stars!=-1)
            addActor(new Number(0, -20, texture, level, false));
        else
        {
            TextureRegion castleTex = new TextureRegion(FlowingDrop.getTexture(), 212, 1234, 24, 32);
            Image castle=new Image(DEF_NAME, castleTex);
            castle.width = 24;
            castle.height = 32;
            castle.x = -12;
            castle.y = -27;
            addActor(castle);
        }
    }

    public int getLevel(){
        return level;
    }

    /**
     * Square hit test with half-size 40 around the cloud centre. Only absolute values are
     * compared, so the sign of py does not matter.
     */
    public boolean isInShape(float x, float y)
    {
        boolean isIn=false;
        if(stars>-1)
        {
            float px=x-this.x;
            float py=this.y-y;
            if(Math.abs(px)<40 && Math.abs(py)<40)
                isIn = true;
        }
        return isIn;
    }
}
