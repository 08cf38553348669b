/*
 * A round 80-pixel repeat button centred on its origin, with its normal and pressed frames cut one
 * above the other at texture column x 86. Touching inside a 42-unit circle shows the pressed
 * frame, and touchUpBool reports whether the release was inside.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;

public class RepeatButton extends Group
{
	private static final String DEF_NAME="";
	private final MultyImage button;
	private TextureRegion[] cadr = null;

	public RepeatButton()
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
				tY = 1309+i*84;
				tX = 86;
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
		// 1764 is 42 squared. The centre compared against is (this.x, -this.y), since this.y is
		// added to y.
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
		// The normal frame is restored on every release, hit or not.
		button.setCadr(0);
		if(px*px+py*py<1764)
			return true;
		return false;
	}
}
