/*
 * Draws a one- or two-digit number centred horizontally on the origin, using ten digit glyphs in
 * either a small 16x21 or a large 21x27 set.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import ru.zalterex.art.MultyImage;

public class Number extends Group
{
	private TextureRegion digit[];
	private final int w, h;

	public Number(final float x, float y, Texture texture, int value, final boolean small)
	{
		super("");
		this.x = x;
		this.y = y;
		digit = new TextureRegion[10];
		int dx, tY;
		if(small)
		{
			w = 16;
			h = 21;
			dx = 235;
			tY = 1502-h;
		}
		else
		{
			w = 21;
			h = 27;
			dx = 2;
			tY = 1502-h;
		}
		// Digit k is cut at x = w*k + dx on a row ending at texture row 1502.
		for(int k=0;k<10;k++) 
		{
			final int tX = w*k+dx;
			digit[k] = new TextureRegion(texture,  tX, tY, w, h);
		}
		
		// A single digit is shifted left by half a glyph; two digits sit at -w and 0, so 47 puts 4
		// left of the origin and 7 right of it.
		if(value < 10)
		{
			final MultyImage d = new MultyImage(digit, w, h);
			d.setCadr(value);
			this.addActor(d);
			d.x = -0.5f*w;
		}
		else
		{
			final MultyImage d = new MultyImage(digit, w, h);
			d.setCadr(value/10);
			d.x = -w;
			this.addActor(d);
			final MultyImage d1 = new MultyImage(digit, w, h);
			d1.setCadr(value%10);
			this.addActor(d1);
			d1.x = 0;
		}		
	}
}
