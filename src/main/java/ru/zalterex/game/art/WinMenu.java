/*
 * Shows the end-of-level panel, centred at (400, 240) in an 800x480 layout. It draws the
 * background, the level name, the time for this run with up to three stars, and the best time with
 * small stars. Under them sit repeat and menu buttons plus either a resume or a buy button. The
 * constructor makes the panel the global input processor. Each touch is scaled from screen pixels
 * into the 800x480 layout using kx and ky, shifted by the panel position and passed to the
 * buttons. touchDown and touchDragged only update pressed frames, and touchUp runs the single
 * chosen action on the current scene.
 */
package ru.zalterex.game.art;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actors.Image;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.Scene;
import ru.zalterex.game.scene.EpisodeMenu;
import ru.zalterex.game.scene.RoundLevel;
import ru.zalterex.game.scene.SelectLevel;
import ru.zalterex.util.LevelUtil;

public class WinMenu extends Group implements InputProcessor {
	
	private static final String DEF_NAME = "";

	private final float width;
	private final float height;

	/**
	 * Kept for touchUp, where level 15 sends resume to the episode menu instead of the next level.
	 */
	private final int level;
	
	/**
	 * Screen pixels per layout unit, so touch handlers divide by these.
	 */
	private final float kx;
	private final float ky;
	
	private final RepeatButton repeatButton;
	private final MenuButton menuButton;
	private final BuyButton buyButton;
	private final ResumeButton resumeButton;

	//********************************************************************************************
	// Конструктор класса
	//********************************************************************************************
	
	public WinMenu(int episode, int level, int time, int bestTime, int stars, int bestStars) {
		
		super(DEF_NAME);
		width  = 432;
		height = 340;
		this.level = level;
		//---- Создаем множители ------
		float realHeight = Gdx.app.getGraphics().getHeight();
		float realWidth = Gdx.app.getGraphics().getWidth();

		// Treats the longer side as the width, so a device reporting 480x800 gives the same
		// factors as 800x480.
		if (realHeight > realWidth) {
			float tmp = realHeight;
			realHeight = realWidth;
			realWidth = tmp;
		}

		// Example: a 1280x720 screen gives kx = 1.6 and ky = 1.5.
		kx = realWidth / 800f;
		ky = realHeight / 480f;
		//-----------------------------	
		x = 400f;
		y = 240f;
		//----- Нарисовать фон -----		
		TextureRegion skinTex = new TextureRegion(FlowingDrop.getTexture(), 2, 1706, 432, 340);
		Image skin = new Image("", skinTex);
		skin.x = -0.5f*width;
		skin.y = -0.5f*height;
		skin.width = width;
		skin.height = height;
		// Sets the group alpha, which affects how the panel and its children are tinted.
		color.a = 0.875f;
		addActor(skin);
		//--------------------------		
		LevelName levelName = new LevelName(-145, 115, FlowingDrop.getTexture(), episode, level, false);
		addActor(levelName);
		//------------------------------------------------------------------------------------------------------------------
		TextureRegion timeLabelTex = new TextureRegion(FlowingDrop.getTexture(), 250, 1286, 64, 21);
		Image timeLabel = new Image("", timeLabelTex);
		timeLabel.width = 64;
		timeLabel.height = 21;
		timeLabel.x = -160f;
		timeLabel.y = -42f;
		addActor(timeLabel);
		TimeCount timeCount = new TimeCount(-160f, -76f, FlowingDrop.getTexture(), time, true);
		addActor(timeCount);
		//----- Добавляем текущие звездочки -------------------------------------------------------------------------------
		TextureRegion grStarTex = new TextureRegion(FlowingDrop.getTexture(), 164, 1268, 41, 39);
		TextureRegion yeStarTex = new TextureRegion(FlowingDrop.getTexture(), 207, 1268, 41, 39);
		
		float dx = 90f;
		// dx runs 90, 45, 0, so the stars sit at x = 7, -38 and -83. The first `stars` of them,
		// counted from the rightmost, use the yellow region.
		for (int i=0; i<3; i++, dx-=45f) {	// draw stars 
			
			Image star;
			if (i<stars) {
				
				star = new Image("", yeStarTex);
				star.width = 39;
				star.height = 41;
				star.x = -83f + dx;
				star.y = -84;
			} else {
				
				star = new Image("", grStarTex);
				star.width = 39;
				star.height = 41;
				star.x = -83f + dx;
				star.y = -84;
			}

			addActor(star);
		}
		//----- Добавляем времени и звездочки, которые игрок набрал до этого --------------------------------------------------------------------------------
		TimeCount timeBestCount = new TimeCount(27f, 104f, FlowingDrop.getTexture(), bestTime, true);
		addActor(timeBestCount);
		// маленькие звездочки --------------------------------------------------------------------------------------------------------------------------------
		TextureRegion yeSmallStarTex = new TextureRegion(FlowingDrop.getTexture(), 188, 1245, 22, 21);
		TextureRegion grSmallStarTex = new TextureRegion(FlowingDrop.getTexture(), 164, 1245, 22, 21);
		
		dx = 48f;
		// dx runs 48, 24, 0, which places the small stars at x = 144, 120 and 96.
		for (int i=0; i<3; i++, dx-=24f) {	// draw stars 
			
			Image star;
			if (i<bestStars) {
				
				star = new Image("", yeSmallStarTex);
				star.width = 21;
				star.height = 22;
				star.x = 96f + dx;
				star.y = 105f;
			} else {
				
				star = new Image("", grSmallStarTex);
				star.width = 21;
				star.height = 22;
				star.x = 96f + dx;
				star.y = 105f;
			}

			addActor(star);
		}
		//--------------------------------------------------------------------------------------------------------------------------------
		// кнокпи репит и выход
		repeatButton = new RepeatButton();
		repeatButton.y = -180f;
		addActor(repeatButton);
		
		menuButton = new MenuButton();
		menuButton.x = repeatButton.x - 120f;
		menuButton.y = repeatButton.y;
		addActor(menuButton);
		//--------------------------------------------------------------------------------------------------------------------------------
		if (episode==1 && level==15) {
			
			if (LevelUtil.isFullVersion()) {
				
				buyButton = null;
				resumeButton = new ResumeButton();
				resumeButton.x = repeatButton.x + 120f;
				resumeButton.y = repeatButton.y;
				addActor(resumeButton);
				
			} else {
				
				resumeButton = null;
				buyButton = new BuyButton();
				buyButton.x = repeatButton.x + 120f;
				buyButton.y = repeatButton.y;
				addActor(buyButton);
			}

		} else {
			
			buyButton = null;
			resumeButton = new ResumeButton();
			resumeButton.x = repeatButton.x + 120f;
			resumeButton.y = repeatButton.y;
			addActor(resumeButton);
		}
		
        // Replaces the current input processor, so this panel gets every touch until another
        // processor is set.
        Gdx.input.setInputProcessor(this);
	}		

	/**
	 * Key and scroll events are ignored and left unhandled.
	 */
	@Override	public boolean keyDown(int arg0) 		{	return false;	}
	@Override	public boolean keyTyped(char arg0) 		{	return false;	}
	@Override	public boolean keyUp(int arg0) 			{	return false;	}
	@Override	public boolean scrolled(int arg0) 		{	return false;	}

	//********************************************************************************************
	// При нажатии определяем, на какую кнопку нажали
	//********************************************************************************************

	@Override
	public boolean touchDown(int x, int y, int point, int button) {
		// Converts screen pixels to layout units: on a 1280-wide screen a touch at x = 640 maps to
		// 400, the panel centre.
		final int xx = (int) (x / kx);
		final int yy = (int) (y / ky);
		repeatButton.touchDown(xx-this.x, yy-this.y, point);
		menuButton.touchDown(xx-this.x, yy-this.y, point);
		
		// Forwards to whichever of resume or buy was created.
		if (resumeButton!=null)
			resumeButton.touchDown(xx-this.x, yy-this.y, point);
		else
			buyButton.touchDown(xx-this.x, yy-this.y, point);

		return false;
	}

	/**
	 * Reuses touchDown so the pressed frame follows the finger while it moves.
	 */
	@Override
	public boolean touchDragged(int x, int y, int point) {
		final int xx = (int) (x / kx);
		final int yy = (int) (y / ky);
		repeatButton.touchDown(xx-this.x, yy-this.y, point);
		menuButton.touchDown(xx-this.x, yy-this.y, point);
		
		if (resumeButton!=null)
			resumeButton.touchDown(xx-this.x, yy-this.y, point);
		else
			buyButton.touchDown(xx-this.x, yy-this.y, point);

		return false;
	}

	@Override	public boolean touchMoved(int arg0, int arg1) {	return false;	}
	
	//********************************************************************************************
	// При отпускании определяем, от какой кнопки сработало нажатие
	//********************************************************************************************

	@Override
	public boolean touchUp(int x, int y, int point, int button) {
		// Same pixel-to-layout conversion as touchDown.
		final int xx = (int) (x / kx);
		final int yy = (int) (y / ky);
		
		// The else-if chain runs at most one action per release, in the order repeat, menu, then
		// resume or buy.
		if (repeatButton.touchUpBool(xx-this.x, yy-this.y, point)) {
			
			final Scene scene = FlowingDrop.getInstance().getScene();
			
			if (scene instanceof RoundLevel) {
				
				final RoundLevel rl = (RoundLevel) scene;
				// Restarting is delegated to the current RoundLevel, and nothing happens if
				// another scene is active.
				rl.repeatLevel();
			}
		
		} else if (menuButton.touchUpBool(xx-this.x, yy-this.y, point)) {
			FlowingDrop.getInstance().setScene(new SelectLevel(800f, 480f));
			
		} else if (resumeButton!=null) {
			
			if (resumeButton.touchUpBool(xx-this.x, yy-this.y, point)) {
				
				// Level 15 goes to the episode menu whatever the episode, and any other level asks
				// the RoundLevel for the next one.
				if (level==15) {
					
					final EpisodeMenu em = new EpisodeMenu(800f, 480f);
					FlowingDrop.getInstance().setScene(em);
					
				} else {
					
					final Scene scene = FlowingDrop.getInstance().getScene();
					
					if (scene instanceof RoundLevel) {
						
						final RoundLevel rl = (RoundLevel) scene;
						rl.nextLevel();
					}
				}

			}
			
		} else {
			
			// Reached only when resumeButton is null, which means buyButton was built in the
			// constructor.
			if (buyButton.touchUpBool(xx-this.x, yy-this.y, point))
				LevelUtil.buy();
		}
		
		return false;
	}
}
