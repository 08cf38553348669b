/*
 * Shows the pause panel, centred at (400, 240) in an 800x480 layout, with repeat, menu and resume
 * buttons below a 432x200 background. The constructor makes the panel the global input processor.
 * Touches are scaled into layout units with kx and ky, shifted by the panel position and passed to
 * the buttons. touchDown and touchDragged update pressed frames only, and touchUp picks one
 * action. Resume gives input back to the RoundLevel's control before asking the level to hide this
 * panel.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.Scene;
import ru.zalterex.game.scene.RoundLevel;
import ru.zalterex.game.scene.SelectLevel;

public class WinPause extends Group implements InputProcessor {
	
	private static final String DEF_NAME = "";

	private final float width;
	private final float height;

	/**
	 * Layout units per screen pixel, so touch handlers multiply by these.
	 */
	private final float kx;
	private final float ky;
	
	private final RepeatButton repeatButton;
	private final MenuButton menuButton;
	private final ResumeButton resumeButton;

	//********************************************************************************************
	// Конструктор класса
	//********************************************************************************************

	public WinPause() {

		super(DEF_NAME);
		width  = 432;
		height = 200;

		//---- Создаем множители ------

		float realHeight = Gdx.app.getGraphics().getHeight();
		float realWidth = Gdx.app.getGraphics().getWidth();

		// Treats the longer side as the width so a portrait-reported size yields landscape
		// factors.
		if (realHeight > realWidth) {
			float tmp = realHeight;
			realHeight = realWidth;
			realWidth = tmp;
		}

		// Example: a 1280x720 screen gives kx = 0.625 and ky = 0.667, so a touch at x = 640 maps
		// to 400.
		kx = 800f / realWidth;
		ky = 480f / realHeight;

		//-----------------------------	

		x = 400f;
		y = 240f;

		//----- Нарисовать фон -----		

		TextureRegion skinTex = new TextureRegion(FlowingDrop.getTexture(), 2, 1504, 432, 200);

		Image skin = new Image("", skinTex);

		skin.x = -0.5f*width;
		skin.y = -0.5f*height;
		skin.width = width;
		skin.height = height;
		 // Sets the group alpha, which applies to the whole panel.
		 color.a = 0.875f;
		addActor(skin);

		//----------------------------------------------------------------------------------------
		// кнокпи репит и выход
		//----------------------------------------------------------------------------------------

		repeatButton = new RepeatButton();
		// Buttons share one row: menu at x -120, repeat at 0 and resume at +120.
		repeatButton.y = -110f;
		addActor(repeatButton);

		menuButton = new MenuButton();
		menuButton.x = repeatButton.x - 120f;
		menuButton.y = repeatButton.y;
		addActor(menuButton);

		resumeButton = new ResumeButton();
		resumeButton.x = repeatButton.x + 120f;
		resumeButton.y = repeatButton.y;
		addActor(resumeButton);

		//-------------------------------------------


		Gdx.input.setInputProcessor(this);
	}

	//********************************************************************************************
	// Ничего не делать, если нажали на клавишу 
	//********************************************************************************************

	@Override	public boolean keyDown(int arg0) 		{	return false;	}
	/**
	 * Key and scroll events are ignored and left unhandled.
	 */
	@Override	public boolean keyTyped(char arg0) 		{	return false;	}
	@Override	public boolean keyUp(int arg0) 			{	return false;	}
	@Override	public boolean scrolled(int arg0) 		{	return false;	}	

	//********************************************************************************************
	// При нажатии определяем, на какую кнопку нажали
	//********************************************************************************************

	@Override
	public boolean touchDown(int x, int y, int point, int button) {
		// Each button tests the point in panel-relative coordinates, and at most one should show
		// its pressed frame.
		final int xx = (int) (kx*x);
		final int yy = (int) (ky*y);
		repeatButton.touchDown(xx-this.x, yy-this.y, point);
		menuButton.touchDown(xx-this.x, yy-this.y, point);
		resumeButton.touchDown(xx-this.x, yy-this.y, point);
		return false;
	}

	/**
	 * Reuses the press logic so the pressed frames follow the finger while it moves.
	 */
	@Override
	public boolean touchDragged(int x, int y, int point) {
		final int xx = (int) (kx*x);
		final int yy = (int) (ky*y);
		repeatButton.touchDown(xx-this.x, yy-this.y, point);
		menuButton.touchDown(xx-this.x, yy-this.y, point);
		resumeButton.touchDown(xx-this.x, yy-this.y, point);
		return false;
	}

	@Override	public boolean touchMoved(int arg0, int arg1) {	return false;	}

	//********************************************************************************************
	// При отпускании определяем, от какой кнопки сработало нажатие
	//********************************************************************************************

	@Override
	public boolean touchUp(int x, int y, int point, int button) {

		final int xx = (int) (kx*x);
		final int yy = (int) (ky*y);
		
		// The else-if chain means only the first button whose test passes acts on a release.
		if (repeatButton.touchUpBool(xx-this.x, yy-this.y, point)) {

			final Scene scene = FlowingDrop.getInstance().getScene();
			if (scene instanceof RoundLevel) {

				final RoundLevel rl = (RoundLevel) scene;
				rl.repeatLevel();
			}

		} else if (menuButton.touchUpBool(xx-this.x, yy-this.y, point)) {
			// Leaving goes to a new SelectLevel scene sized to the 800x480 layout.
			FlowingDrop.getInstance().setScene(new SelectLevel(800f, 480f));
			
		} else if (resumeButton.touchUpBool(xx-this.x, yy-this.y, point)) {
			
			final Scene scene = FlowingDrop.getInstance().getScene();
			if (scene instanceof RoundLevel) {

				final RoundLevel rl = (RoundLevel) scene;

		        // Input is handed back before the panel is hidden, so the level's control receives
		        // the next touch.
		        Gdx.input.setInputProcessor(rl.control);
				rl.hideWinPause();
			}
		}
		
		return false;
	}
}
