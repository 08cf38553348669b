/*
 * Shows a 24x24 clock icon at the group origin with a small TimeCount beside it at (32, 2). It
 * tracks whole seconds in sec. setValue and incValue do the same work: they turn a step count into
 * seconds with step/60. When that value passes sec, they advance sec and the display by exactly
 * one second.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

public class TimeMenu extends Group {

	/**
	 * Must stay equal to the number TimeCount is showing, because both change together only in the
	 * methods below.
	 */
	private int sec = 0;
	
	private final TimeCount timeCount;		// текущее время

	//********************************************************************************************
	// Конструктор класса
	//********************************************************************************************

	public TimeMenu(float x, float y, Texture texture, int sec) {
		
		super("");
		
		this.x = x;
		this.y = y;
		
		int tX = 250, tY = 1260;

		TextureRegion timeTex = new TextureRegion(texture, tX, tY, 24, 24);
		
		Image time = new Image("", timeTex);
		time.width = 24;
		time.height = 24;
		addActor(time);

		this.sec = sec;
		timeCount = new TimeCount(32f, 2f, texture, sec, true);
		addActor(timeCount);
	}

	//********************************************************************************************
	// Установить текущее время в шкале
	//********************************************************************************************
	
	public void setValue(int step) {
		
		// Advances at most one second per call: with sec=2 and step=300, s=5, so sec becomes 3,
		// and later calls catch up the rest.
		final int s = step/60;
		if (s>sec) {
			sec++;
			timeCount.incValue();
		}
	}

	//********************************************************************************************
	// Вернуть текущее время
	//********************************************************************************************

	public int  getTimeSec()	{	return  sec;	}
	
	//********************************************************************************************
	// Увеличить счетчик на 1 секунду
	//********************************************************************************************

	public void incValue(int step) {

		// Same logic as setValue: sec=4 and step=299 gives s=4, so nothing changes until step
		// reaches 300.
		final int s = step/60;
		if (s>sec) {
			sec++;
			timeCount.incValue();
		}
	}
}
