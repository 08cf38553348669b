/*
 * Shows a small bubble around a Blob that belongs to a Land; it wobbles and cycles its frames
 * until blum bursts it. blum swaps the bubble for a 40-frame burst animation, lowers land.pris,
 * plays a drip sound and adds the blob to the physics world's blob list and dynamic layer. The
 * next nextCadr call frees the blob at bPos and destroys this bubble's fixture on the land body.
 * Once the burst animation ends, the bubble asks the land to remove it.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Fixture;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;
import ru.zalterex.game.object.Blob;
import ru.zalterex.game.object.Land;

public class GroundSmallBubble extends Group
{
	private MultyImage bubble;
	private final Land land;
    float wobbleTime=10*MathUtils.random();
	private TextureRegion[] bubbleCadr=null;
	private TextureRegion[] blumCadr=null;
	private MultyImage blum=null;
	private float frame;
	private float speed;
	private float scale;
	private Vector2 bPos = null;
	private final Fixture fixture;
	private Blob blob;

	public GroundSmallBubble(final int radius, final float x, final float y, final Texture im, final Land land, Vector2 bPos, final Fixture fixture, final int clr)
	{
		super("");
		this.land=land;
		this.fixture = fixture;
		this.bPos = bPos;
		
		this.x=x;
		this.y=y;
		rotation=0;
		scale=1;

		int width=140;
		int height=140;
		
		// The blob starts as a child at the bubble's origin, so it moves with the bubble until
		// blum hands it to the physics layer.
		blob=new Blob(land.phys,im, 0, 0, clr,true);
		addActor(blob);

		scale=radius/64f;

		if(bubbleCadr==null)
		{
	        bubbleCadr=new TextureRegion[12];			
			for(int i=0,Y=0;Y<2;Y++)
				for(int X=0;X<6;X++,i++)
					bubbleCadr[i] = new TextureRegion(im, 1+X*width,1+512+Y*height,width-2,height-2);
		}

		bubble = new MultyImage(bubbleCadr, scale*width,scale*height);
		bubble.x=-scale*0.5f*width;
		bubble.y=-scale*0.5f*height;
		addActor(bubble);
		// Unlike GroundBubble, frame is set to 6 here, so the first tick moves on to frame 7.
		frame=6;
		bubble.setCadr((int)frame);
		speed=1;

		if(blumCadr==null)
		{
	        // Burst frames are 128-pixel cells in four rows of ten starting at x 768; cell (X,Y)
	        // becomes index 10Y+X.
	        blumCadr=new TextureRegion[40];			
			for(int i=0,Y=0;Y<4;Y++)
				for(int X=0;X<10;X++,i++)
					blumCadr[i] = new TextureRegion(im, X*128+768,Y*128,128,128);
		}
	}
	
	public void nextCadr()
	{
		// bubble becomes null only in blum, so this branch is the state before the burst.
		if(bubble!=null)
		{
			wobbleTime+=0.2f*MathUtils.random();
			scaleX=1+MathUtils.sin(wobbleTime)*0.02f;
			scaleY=1+MathUtils.cos(wobbleTime)*0.02f;
			frame+=speed;
			if(frame>=11)
				speed=-0.5f;
			if(frame<=0)
				speed=0.5f;
			bubble.setCadr((int)frame);
			if(blob!=null)
				blob.update();
		}
		else if(blum!=null)
		{
			// Runs only once, because blob is set to null right after it is freed and the fixture
			// is destroyed.
			if(blob!=null)
			{
				blob.free(bPos);
				land.body.destroyFixture(fixture);
				System.out.print("free");
				blob=null;
			}
			if(!blum.nextCadr())
    			land.removeSmallBubble(this);
		}
	}
	public void blum()
	{
		// The guard makes any later blum call do nothing.
		if(bubble!=null)
		{
			land.pris--;
			this.removeActor(bubble);
			bubble=null;
			// The burst is drawn at 200 scaled units, larger than the 140-unit bubble, and centred
			// on the origin.
			blum=new MultyImage(blumCadr, scale*200,scale*200);
			blum.x=-scale*0.5f*200;
			blum.y=-scale*0.5f*200;
			FlowingDrop.getSound("adrip1").play();
			this.addActor(blum);
			land.phys.blob.add(blob);
			blob.x = land.x;
			blob.y = land.y;
			land.phys.dynamic.addActor(blob);
		}
	}
}
