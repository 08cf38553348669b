/*
 * Builds a rectangular ground block centred on (x, y) and rotated by rot. It layers a
 * width-by-height slice of ground texture with grass strips along its edges. Every strip comes
 * from the same texture band near row 486 and is drawn at 90% opacity.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class GroundGrassBlock extends Group
{
	public GroundGrassBlock(final float width, final float height, final float x, final float y, final float rot, final Texture groundBack)
	{
		super("GroundGrassBlock"+x+y);
		this.x=x;
		this.y=y;
        rotation=rot;
		// The slice ends at texture row 418 whatever its height, because it starts at 418-height;
		// width and height are truncated to whole pixels.
		TextureRegion groundTexReg = new TextureRegion(groundBack,0,418-(int)height,(int)width,(int)height);
		Image ground = new Image("",groundTexReg);
		ground.width=width;
		ground.height=height;
		ground.x=-0.5f*width;
		ground.y=-0.5f*height;
		this.addActor(ground);

		// An 8-pixel strip as long as the block is tall, used for both sides by rotating the
		// images 270 and 90 degrees.
		TextureRegion smallgrassTexReg = new TextureRegion(groundBack,2,486,(int)height,8);
		
		Image smallgrass = new Image("",smallgrassTexReg);
		smallgrass.width=height;
		smallgrass.height=8;
		smallgrass.x=-0.5f*(-2+height-width);
		smallgrass.y=-4;
		smallgrass.rotation=270;
		smallgrass.color.set(new Color(1,1,1,0.9f));
		this.addActor(smallgrass);

		Image smallgrass1 = new Image("",smallgrassTexReg);
		smallgrass1.width=height;
		smallgrass1.height=8;
		smallgrass1.x=-0.5f*(2+height+width);
		smallgrass1.y=-4;
		smallgrass1.rotation=90;
		smallgrass1.color.set(new Color(1,1,1,0.9f));
		this.addActor(smallgrass1);

		// The same 8-pixel band cut to the block's width, used for the bottom edge through a
		// 180-degree rotation.
		TextureRegion smallgrassTexReg1 = new TextureRegion(groundBack,2,486,(int)width,8);
		
		Image smallgrass2 = new Image("",smallgrassTexReg1);
		smallgrass2.width=width;
		smallgrass2.height=8;
		smallgrass2.x=-0.5f*width;
		smallgrass2.y=-0.5f*(10+height);
		smallgrass2.rotation=180;
		smallgrass2.color.set(new Color(1,1,1,0.9f));
		this.addActor(smallgrass2);

		// The top strip is 16 pixels tall and its base sits 4 pixels below the block's top edge,
		// so the grass overlaps the ground slice.
		TextureRegion grassTexReg = new TextureRegion(groundBack,2,496,(int)width,16);
		
		Image grass = new Image("",grassTexReg);
		grass.width=width;
		grass.height=16;
		grass.x=-0.5f*width;
		grass.y=0.5f*height-4;
		grass.rotation=0;
		grass.color.set(new Color(1,1,1,0.9f));
		this.addActor(grass);


	}
}
