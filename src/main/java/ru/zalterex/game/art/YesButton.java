/*
 * Builds an 80x80 two-frame button from the shared texture with its centre at the group origin,
 * and leaves placement to the caller. touchDown shows frame 1 while the point lies within 42 units
 * of the centre. touchUpBool resets frame 0 and returns whether the release was inside that same
 * circle, using the same offsets as touchDown.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;

public class YesButton extends Group {

	private static final String DEF_NAME = "";
	
	/**
	 * Filled once per instance in the constructor.
	 */
	private TextureRegion[] cadr = null;

	private final MultyImage button;		// кнопка

	//********************************************************************************************
	// Конструктор класса
	//********************************************************************************************

	public YesButton() {

		super(DEF_NAME);

		width = 80;
		height = 80;

		if (cadr== null) {

			int tX;
			int tY;

			cadr = new TextureRegion[2];

			int k = 0;
			for (int j=0; j<2; j++) {

				// j=0 reads from y 1309 and j=1 from y 1393, with both at x 254, 84 pixels apart.
				tY = j * 84 + 1309;
				tX =  254;
				cadr[k++] = new TextureRegion(FlowingDrop.getTexture(), tX, tY, (int) width, (int) height);
			}

		}
		button = new MultyImage(cadr, width, height);
		// Half-size offsets make the group origin the button centre for the hit tests.
		button.x = -0.5f*width;
		button.y = -0.5f*height;

		addActor(button);
	}

	//********************************************************************************************
	// При нажатии центр кнопки становится (0,0)
	//********************************************************************************************

	@Override
	public boolean touchDown(float x, float y, int point) {

		final float px = x - this.x;
		final float py = y + this.y;
		// A radius of 42 (42² = 1764) reaches 2 units past the 40-unit half width, so a press just
		// outside the edge along an axis still counts.
		if (px*px+py*py<42f*42f)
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
		final float py = y + this.y;
		// Frame 0 is restored whether or not the release hits.
		button.setCadr(0);
		return (px*px+py*py<42f*42f);
	}
}
