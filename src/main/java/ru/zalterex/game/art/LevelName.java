/*
 * Draws an "episode-level" label from a row of eleven glyphs: digits 0 to 9, then a separator at
 * index 10. The small flag selects either 16x21 or 21x27 glyphs. Each number gets one glyph, or
 * two when it is 10 or more. The glyphs are laid out left to right from the origin, w apart.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import ru.zalterex.art.MultyImage;

public class LevelName extends Group
{
	private TextureRegion digit[];
	private final int w, h;
	private final ArrayList<MultyImage> digitNode;
	public LevelName(final float x, float y, Texture texture, int episode, int level, final boolean small)
	{
		super("");
		this.x = x;
		this.y = y;
		digit = new TextureRegion[11];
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
		// Glyph k starts at x = w*k + dx on a row ending at texture row 1502; for example, large
		// glyph 10 starts at x 212.
		for(int k=0;k<11;k++) 
		{
			final int tX = w*k+dx;
			digit[k] = new TextureRegion(texture,  tX, tY, w, h);
		}
		digitNode = new ArrayList<MultyImage>();
		// Numbers of 10 or more are split into tens and units: episode 3 with level 12 gives
		// glyphs 3, separator, 1, 2.
		if(episode < 10)
		{
			MultyImage imgDigit = new MultyImage(digit, w, h);
			imgDigit.setCadr(episode);
			digitNode.add(imgDigit);
		}
		else
		{
			MultyImage imgDigit = new MultyImage(digit, w, h);
			imgDigit.setCadr(episode/10);
			digitNode.add(imgDigit);
			MultyImage imgDigit1 = new MultyImage(digit, w, h);
			imgDigit1.setCadr(episode%10);
			digitNode.add(imgDigit1);
		}
		MultyImage imgDigit_ = new MultyImage(digit, w, h);
		imgDigit_.setCadr(10);
		digitNode.add(imgDigit_);
		if(level < 10)
		{
			MultyImage imgDigit1 = new MultyImage(digit, w, h);
			imgDigit1.setCadr(level);
			digitNode.add(imgDigit1);
		}
		else
		{
			MultyImage imgDigit1 = new MultyImage(digit, w, h);
			imgDigit1.setCadr(level/10);
			digitNode.add(imgDigit1);
			MultyImage imgDigit2 = new MultyImage(digit, w, h);
			imgDigit2.setCadr(level%10);
			digitNode.add(imgDigit2);
		}
		// Each glyph's x is set before it is added, so the first glyph's left edge is at the
		// origin and the label grows to the right.
		int px = 0;
		for(final MultyImage d:digitNode)
		{
			d.x = px;
			px += w;
			this.addActor(d);
		}		
	}
}
