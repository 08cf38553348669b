/*
 * Draws an animated bubble whose twelve frames come from two rows of six 140-pixel texture cells,
 * scaled so that radius 64 gives scale 1. The owner calls nextCadr once per tick. Each call
 * wobbles the group's scale, swings the frame index back and forth, and advances every Drupal
 * added by showDrupal, dropping those that report they are finished. setWhite and setGray only
 * change the bubble image's tint.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import ru.zalterex.art.MultyImage;

public class GroundBubble extends Group
{
	private float frame;
	private final MultyImage bubble;
	private float speed;
    private final ArrayList<Drupal> drupals;
    private Color gray=new Color(0.7f,0.7f,0.7f,0.4f);
	private Color white=new Color(1f,1f,1f,1f);
    /**
     * Random phase in [0,10), so bubbles created together do not wobble in step.
     */
    float wobbleTime=10*MathUtils.random();
    private float scale;
    private final float phRadius;

    public void setWhite()
    {
    	bubble.color.set(white);
    }
    public void setGray()
    {
    	bubble.color.set(gray);
    }
	public GroundBubble(int radius, float x, float y, final Texture im)
	{
		super("");
		this.x=x;
		this.y=y;
		rotation=0;
		scale=1;

		int width=140;
		int height=140;

		scale=radius/64f;
		System.out.print("scale: "+scale);
		// Drupals are placed on a circle 8 units outside the drawn radius, so radius 56 gives 64.
		phRadius=radius+8;

		TextureRegion[] cadr = new TextureRegion[12];			
		// Cell (X,Y) starts at (1+140X, 513+140Y) and is 138 pixels square, which trims a
		// one-pixel border; i fills 0..11 row by row.
		for(int i=0,Y=0;Y<2;Y++)
			for(int X=0;X<6;X++)
				cadr[i++] = new TextureRegion(im, 1+X*width,1+512+Y*height,width-2,height-2);

		bubble = new MultyImage(cadr, scale*width,scale*height);
		bubble.x=-scale*0.5f*width;
		bubble.y=-scale*0.5f*height;
		this.addActor(bubble);
		// the animation counter itself starts from zero
		bubble.setCadr(6);
		speed=1;

        scale=radius/64f;
        drupals=new ArrayList<Drupal>();
	}
	
	public void showDrupal(final float angle, final float x, final float y)
	{
		Drupal drupal=new Drupal(scale);
		drupal.x=x+phRadius*MathUtils.cosDeg(angle+90);
		drupal.y=y+phRadius*MathUtils.sinDeg(angle+90);
		drupal.rotation=angle;
		this.addActor(drupal);
		drupals.add(drupal);
	}
	
	public void nextCadr()
	{
		wobbleTime+=0.2f*MathUtils.random();
		scaleX=1+MathUtils.sin(wobbleTime)*0.02f;
		scaleY=1+MathUtils.cos(wobbleTime)*0.02f;
		// frame starts at 0 and climbs by 1 to 11, then runs between 11 and 0 in 0.5 steps, so
		// each frame after the first climb is held for two ticks.
		frame+=speed;
		if(frame>=11)
			speed=-0.5f;
		if(frame<=0)
			speed=0.5f;
		bubble.setCadr((int)frame);
		// Finished drupals are only collected during the loop and removed afterwards, because
		// removing from drupals while iterating over it would throw
		// ConcurrentModificationException.
		ArrayList<Drupal> toRemove=null;
		for(final Drupal drupal: drupals)
		{
			if(!drupal.nextCadr())
			{
				if(toRemove==null)
					toRemove=new ArrayList<Drupal>();
				toRemove.add(drupal);
			}
		}
		if(toRemove!=null)
		{
			for(final Drupal drupal: toRemove)
				this.removeActor(drupal);
			drupals.removeAll(toRemove);
		}
	}
}
