/*
 * Builds the title screen with a sky, a friends button, a start button and, only without the full
 * version, an unlock button, then starts the menu music. Touches are scaled to the 800x480 layout
 * and passed to the buttons. A release on the start button opens the episode menu, one on the
 * unlock button starts a purchase, and one in the bottom-right corner shares with friends. The
 * back key opens an exit dialog, which stays until hideExitDialog is called.
 */
package ru.zalterex.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.Scene;
import ru.zalterex.game.art.ExitDialog;
import ru.zalterex.game.art.FriendsButton;
import ru.zalterex.game.art.Sky;
import ru.zalterex.game.art.StartButton;
import ru.zalterex.game.art.UnlockButton;
import ru.zalterex.util.LevelUtil;

public class MainMenu extends Scene implements InputProcessor {

	private boolean isExitDialogHide = true;
	private ExitDialog ed = null;

	private final float kx;
	private final float ky;
	
	private final StartButton startButton;
	private final UnlockButton unlockButton;

	public MainMenu(final float width, final float height) {
		super(width, height);

    	// The longer screen side counts as the width, so kx and ky map a landscape screen onto
    	// 800x480.
    	float h = Gdx.app.getGraphics().getHeight();
    	float w = Gdx.app.getGraphics().getWidth();

    	if(h-w>0) {
    		float t = h;
    		h=w;
    		w=t;
    	}

    	kx = w/800;
    	ky = h/480;		
    	
        startButton = new StartButton();
        
    	stage.addActor(new Sky(1));
        stage.addActor(new FriendsButton(760, 40));
        stage.addActor(startButton);
        
        if(LevelUtil.isFullVersion())
        	unlockButton = null;
        else {
        	unlockButton = new UnlockButton();
        	unlockButton.y = 100;
        	stage.addActor(unlockButton);
        }
        
        FlowingDrop.getInstance().playMenu();
	}

	@Override
	public void loadRes() {
	}

	@Override
	public void initMap() {
		Gdx.input.setInputProcessor(this);
		// Catching the back key makes Android's back button arrive in keyDown instead of leaving
		// the app.
		Gdx.input.setCatchBackKey(true);
	}

	@Override
	public void update() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keycode) {
		boolean result = false;
		// isExitDialogHide blocks a second dialog while one is shown, and returning true marks the
		// key as handled.
		if ((keycode == Keys.ESCAPE || keycode == Keys.BACK) &&  isExitDialogHide) {
			isExitDialogHide = false;
			ed = new ExitDialog();
			stage.addActor(ed);
			result = true;
		}

		return result;
	}

	public void hideExitDialog() {
		isExitDialogHide = true;
		
		// ed is null if no dialog was opened, so this is a no-op then.
		if(ed!=null) {
			ed.remove();
			ed = null;
		}
	}

	@Override
	public boolean keyTyped(char character) {
		return false;
	}

	@Override
	public boolean keyUp(int keycode) {
		return false;
	}

	@Override
	public boolean scrolled(int amount) {
		return false;
	}

	@Override
	public boolean touchDown(int x, int y, int p, int button) {
		x = (int) (x/kx);
		y = (int) (y/ky);

		startButton.touchDown(x, y, p);
		if(unlockButton!=null)
			unlockButton.touchDown(x, y, p);
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int p) {
		x = (int) (x/kx);
		y = (int) (y/ky);

		// Drags are sent as presses, so a button's pressed state follows the finger as it moves.
		startButton.touchDown(x, y, p);
		if(unlockButton!=null)
			unlockButton.touchDown(x, y, p);

		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int p, int button) {

		x = (int) (x/kx);
		y = (int) (y/ky);
		Gdx.app.log("Main menu touchUp", "x: "+x+", y: "+y);
		if(y<100 && x<100) {
			Gdx.app.log("Main menu touchUp", "DELETED");
			LevelUtil.saveUserFile("version.json","");
		}
		
		// Screen y grows downward here, so x above 730 with y above 410 is the bottom-right corner
		// of the 800x480 layout.
		if(x>730&&y>410) {
			LevelUtil.shareWithFriends();
		}
		
		if(startButton.touchUpBool(x, y, p)) {
			FlowingDrop.getInstance().setScene(new EpisodeMenu(800,480));
		}
		
		if(unlockButton!=null && unlockButton.touchUpBool(x, y, p))
			LevelUtil.buy();
		
		return false;
	}

	
}
