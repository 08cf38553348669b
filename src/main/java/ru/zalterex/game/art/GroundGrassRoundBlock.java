/*
 * Chooses one of seven pre-drawn round ground sprites by radius, scales it to that radius, and
 * centres the image on the group's origin.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class GroundGrassRoundBlock extends Group
{
	public GroundGrassRoundBlock(int radius, final float x, final float y, final Texture groundBack)
	{
		super("");
		this.x=x;
		this.y=y;
		rotation=0;

		int width;
		int height;
		int tX;
		int tY;
		float scale;

		// Each branch pairs a sprite size with the radius it was drawn for. For example, radius 30
		// selects the 80-pixel sprite with scale 30/32 = 0.9375, drawn 75 units wide. Every radius
		// above 64 uses the 256-pixel sprite drawn for 112.
		if(radius<=8)
		{
			width=28;
			height=28;
			scale=radius/8f;
			tX=468;
			tY=108-height;
		}
		else if(radius<=20)
		{
			width=52;
			height=52;
			scale=radius/20f;
			tX=416;
			tY=132-height;
		}
		else if(radius<=32)
		{
			width=80;
			height=80;
			scale=radius/32f;
			tX=416;
			tY=80-height;
		}
		else if(radius<=40)
		{
			width=104;
			height=104;
			scale=radius/40f;
			tX=384;
			tY=264-height;
		}
		else if(radius<=52)
		{
			width=128;
			height=128;
			scale=radius/52f;
			tX=256;
			tY=288-height;
		}
		else if(radius<=64)
		{
			scale=radius/64f;
			width=160;
			height=160;
			tX=256;
			tY=160-height;
		}
		else
		{
			scale=radius/112f;
			width=256;
			height=256;
			tX=0;
			tY=256-height;
		}
		// One pixel is trimmed from each side of the chosen cell, so 80 becomes 78 texture pixels
		// stretched to the full scaled size.
		TextureRegion groundTexReg = new TextureRegion(groundBack,1+tX,1+tY,width-2,height-2);
		Image ground = new Image("",groundTexReg);
		ground.width=width*scale;
		ground.height=height*scale;
		ground.x=-0.5f*scale*width;
		ground.y=-0.5f*scale*height;
		addActor(ground);
	}
}
