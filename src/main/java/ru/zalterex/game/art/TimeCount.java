/*
 * Shows a second count as four digit images laid side by side: minutes, a fixed separator frame,
 * tens of seconds and units of seconds. The constructor cuts eleven equal cells from one texture
 * row, using a small or large cell size, and shares that array with every digit image. It then
 * calls update, which selects frames from the current value. incValue adds one second and redraws,
 * and counts from 599 upward are shown as 9:59.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import ru.zalterex.art.MultyImage;

public class TimeCount extends Group {

	private int value = 0;
	private TextureRegion[] digit;

	/**
	 * Cell size, chosen by isSmall; it is also the horizontal spacing between the digit images.
	 */
	private final int w, h;
	private final ArrayList<MultyImage> digitNode;		// 4 числа
	
	//********************************************************************************************
	// Конструктор класса
	//********************************************************************************************

	public TimeCount(float x, float y, Texture texture, int value, boolean isSmall) {
		
		super("");
		
		this.value = value;
		this.x = x;
		this.y = y;
		
		// Indices 0 to 9 are selected by update as digits, and index 10 is only ever set on the
		// second image.
		digit = new TextureRegion[11];

		int tX, dx;
		int tY;
		
		// Small cells are 16x21 and start at x 235, while large cells are 21x27 and start at x 2.
		// tY = 1502 - h makes both rows end at y 1502.
		if (isSmall) {

			w = 16;
			h = 21;
			dx = 235;
			tY = 1502-h;
			
		} else {
			
			w = 21;
			h = 27;
			dx = 2;		
			tY = 1502-h;
		}

		for (int k=0; k<11; k++) {
			
			// Cells follow one another without gaps: with the small size, k=3 starts at 16*3 + 235
			// = 283.
			tX = w*k + dx;
			digit[k] = new TextureRegion(texture, tX, tY, w, h);
		}
		
        digitNode = new ArrayList<MultyImage>();
        digitNode.add(new MultyImage(digit, w, h));
        digitNode.add(new MultyImage(digit, w, h));
        digitNode.add(new MultyImage(digit, w, h));
        digitNode.add(new MultyImage(digit, w, h));
        
        digitNode.get(0).x = 0;
        digitNode.get(1).x =     w; digitNode.get(1).setCadr(10);
        digitNode.get(2).x = 2 * w;
        digitNode.get(3).x = 3 * w;
        
        // Sets the final positions 0, w, 2w and 3w and adds each image to the group in display
        // order.
        int px = 0;
        for (MultyImage d: digitNode) {
        	d.x = px;
        	px += w;
        	addActor(d);
        }
        
        // Runs here so the starting value shows before the first incValue.
        update();
	}

	//********************************************************************************************
	// Обновить картинки
	//********************************************************************************************
	
	private void update() {
		
        int sA, sB, mA;
        
        // Clamps to 9:59, since the minutes slot holds only one digit.
        if (value >= 599) {
        	
        	sA = 5;
        	sB = 9;
        	mA = 9;
        	
        } else {

            // Worked example: value 125 gives mA=2 and s=5, so sA=0 and sB=5, and the display
            // reads 2:05.
            mA = value / 60;
            int s = value % 60;
            sA = s / 10;
            sB = s % 10;
        }
        // Slot 1 is skipped and keeps the separator frame set in the constructor.
        digitNode.get(0).setCadr(mA);
        digitNode.get(2).setCadr(sA);
        digitNode.get(3).setCadr(sB);
	}

	//********************************************************************************************
	// Увеличить счетчик на 1 секунду
	//********************************************************************************************

	public void incValue()	{	value++;	update();	}
}
