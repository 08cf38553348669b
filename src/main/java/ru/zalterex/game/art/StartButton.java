/*
 * Builds a 160x80 two-frame button, cut from the shared FlowingDrop texture, and centres it at
 * (400, 240) by offsetting the inner image half its size. touchDown shows frame 1 while the point
 * lies within 60 units of the centre and frame 0 otherwise. touchUpBool always resets frame 0 and
 * reports whether the release was inside that circle, so an owner calls touchDown while the finger
 * is down and touchUpBool on release.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.FlowingDrop;
import ru.zalterex.art.MultyImage;

public class StartButton extends Group {

	private static final String DEF_NAME = "";
	
	/**
	 * Filled once per instance in the constructor and handed to the MultyImage.
	 */
	private TextureRegion[] cadr = null;

	private final MultyImage button;		// кнопка

	//********************************************************************************************
	// Конструктор класса
	//********************************************************************************************

	public StartButton() {

		super(DEF_NAME);

		// These sizes also give the width and height of each texture region cut below.
		width = 160;
		height = 80;

		if (cadr== null) {

			int tX;
			int tY;

			cadr = new TextureRegion[2];

			int k = 0;
			for (int j=0; j<2; j++) {

				// Frames are stacked vertically 84 pixels apart: j=0 reads from y 1227 and j=1
				// from y 1311, which leaves 4 pixels below each 80-pixel frame.
				tY = j * 84 + 1227;
				tX =  2;
				cadr[k++] = new TextureRegion(FlowingDrop.getTexture(), tX, tY, (int) width, (int) height);
			}

		}
		button = new MultyImage(cadr, width, height);
		// Shifting the image by half its size puts the group origin at the button centre, and the
		// circular hit tests rely on that.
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
		// Compares squared distances, so no square root is needed: px=30, py=40 gives 2500, which
		// is below 3600 and counts as a hit.
		if (px*px+py*py<60f*60f)
			button.setCadr(1);
		else
			button.setCadr(0);


		// Always reports the event as not handled.
		return false;
	}
	
	//********************************************************************************************
	// При отжатии возвращает true, если координаты попадали в кнопку
	//********************************************************************************************

	public boolean touchUpBool(float x, float y, int point) {
		
		final float px = x - this.x;
		final float py = y - this.y;
		button.setCadr(0);
		return (px*px+py*py<60f*60f);
	}
}
