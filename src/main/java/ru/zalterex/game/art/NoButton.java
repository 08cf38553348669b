/*
 * A round 80-pixel "no" button centred on its origin, with two frames from texture column x 338,
 * the upper one normal and the lower one pressed. A press inside the hit circle shows the pressed
 * frame, and touchUpBool returns true only for a release inside that circle.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;

public class NoButton extends Group
{
	private static final String DEF_NAME="";
	private final MultyImage button;
	private TextureRegion[] cadr = null;

	public NoButton()
	{
		super(DEF_NAME);
		width=80;
		height=80;
		int tX, tY;

		if(cadr==null)
		{
			cadr = new TextureRegion[2];
			for(int i=0;i<2;i++)
			{
				// Both frames share column 338; the pressed frame is 84 rows below, leaving a
				// 4-pixel gap between the 80-pixel cells.
				tY = 1309+i*84;
				tX = 338;
				cadr[i]=new TextureRegion(FlowingDrop.getTexture(),tX,tY,(int)width,(int)height);
			}
		}
		button = new MultyImage(cadr, width, height);
		button.x=width*-0.5f;
		button.y=height*-0.5f;
		this.addActor(button);
	}

	@Override
	public boolean touchDown (float x, float y, int pointer)
	{
		final float px = x-this.x;
		final float py = y+this.y;
		// Hit test against a 42-unit radius (42 squared is 1764) around (this.x, -this.y), because
		// py adds this.y.
		if(px*px+py*py<1764)
			button.setCadr(1);
		else
			button.setCadr(0);
		return false;
	}
	public boolean touchUpBool (float x, float y, int pointer)
	{
		final float px = x-this.x;
		final float py = y+this.y;
		button.setCadr(0);
		// The frame returns to normal before the hit test, whatever the result.
		if(px*px+py*py<1764)
			return true;
		return false;
	}
}
