/*
 * Builds a 160x80 two-frame button from the shared texture, with frames taken from x 320, and
 * centres it at (400, 240). touchDown shows frame 1 inside a 60-unit circle around the centre.
 * touchUpBool resets frame 0, tests a circle of the same radius using its own vertical offset,
 * logs when that test hits, and returns the result.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;

public class UnlockButton extends Group {

	private static final String DEF_NAME = "";
	
	/**
	 * Filled once per instance in the constructor.
	 */
	private TextureRegion[] cadr = null;

	private final MultyImage button;		// кнопка

	//********************************************************************************************
	// Конструктор класса
	//********************************************************************************************

	public UnlockButton() {

		super(DEF_NAME);

		width = 160;
		height = 80;

		if (cadr== null) {

			int tX;
			int tY;

			cadr = new TextureRegion[2];

			int k = 0;
			for (int j=0; j<2; j++) {

				// j=0 reads from y 1227 and j=1 from y 1311, so the two frames are 84 pixels
				// apart.
				tY = j * 84 + 1227;
				tX =  320;
				cadr[k++] = new TextureRegion(FlowingDrop.getTexture(), tX, tY, (int) width, (int) height);
			}

		}
		button = new MultyImage(cadr, width, height);
		// Half-size offsets put the button centre at the group origin, which both hit tests use.
		button.x = -0.5f*width;
		button.y = -0.5f*height;

		x = 400f;
		y = 240f;
		addActor(button);
	}

	//********************************************************************************************
	// При нажатии центр кнопки становится (0,0)
	//********************************************************************************************

	@Override
	public boolean touchDown(float x, float y, int point) {

		final float px = x - this.x;
		final float py = y + this.y;
		// Squared-distance test against a radius of 60, so no square root is needed.
		if (px*px+py*py<60f*60f)
			button.setCadr(1);
		else
			button.setCadr(0);


		// Always reports the touch as not handled.
		return false;
	}
	
	//********************************************************************************************
	// При отжатии возвращает true, если координаты попадали в кнопку
	//********************************************************************************************

	public boolean touchUpBool(float x, float y, int point) {
		
		final float px = x - this.x;
		// With height 80 this is this.y - y + 280: at this.y = 240, a y of 520 gives py = 0.
		final float py = -(y - this.y) + 200f + height;
		
		button.setCadr(0);
		
		if (px*px+py*py<60f*60f) {
			
			// Writes to the application log only on a hit.
			Gdx.app.log("UnlockButton", "yeah");
			
			return true;
		}
		else
			return false;

	}
}
