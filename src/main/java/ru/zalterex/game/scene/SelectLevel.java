/*
 * Shows levels 1 to 15 as clouds in a 5 by 3 grid, each showing the stars stored in the episode
 * progress, and opens a RoundLevel for the cloud touched. Touches are scaled to the 800x480
 * layout, with y flipped for hit tests. The back key returns to the episode menu.
 */
package ru.zalterex.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;

import java.util.ArrayList;

import org.json.simple.JSONObject;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.Scene;
import ru.zalterex.game.art.Cloud;
import ru.zalterex.game.art.Sky;
import ru.zalterex.util.LevelUtil;

public class SelectLevel extends Scene implements InputProcessor {

	private final float kx;
	private final float ky;

	private ArrayList<Cloud> levels;

	public SelectLevel(final float width, final float height) {
		super(width, height);
    	// As in the other menus, the longer screen side counts as the width, so kx and ky fit a
    	// landscape layout.
    	float h = Gdx.app.getGraphics().getHeight();
    	float w = Gdx.app.getGraphics().getWidth();

    	if(h-w>0) {
    		float t = h;
    		h=w;
    		w=t;
    	}

    	kx = w/800;
    	ky = h/480;
    	
    	FlowingDrop.getInstance().playMenu();
	}

	@Override
	public void loadRes() {
	}

	@Override
	public void initMap() {
    	JSONObject ep = FlowingDrop.getInstance().loadEpisodProgress();

		stage.addActor(new Sky(1));

		int k =1;
		levels = new ArrayList<Cloud>();
		for(int j=0; j<3; j++)
			for(int i=0; i<5; i++) {
				// Columns sit at x 100, 250 and so on up to 700, and rows at y 360, 240 and 120
				// from the top row down. k numbers the clouds row by row, so level 6 starts the
				// second row.
				Cloud cloud = new Cloud(i*150+100,480-(j+1)*120, FlowingDrop.getTexture(),k, LevelUtil.getStars(k, ep));
				k++;
				stage.addActor(cloud);
				levels.add(cloud);
			}
		
        Gdx.input.setInputProcessor(this);
	}

	public void setLevel(int level) {
		FlowingDrop.getInstance().setScene(new RoundLevel(800,480,level));
	}
	
	@Override
	public void update() {
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keycode) {

        if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
        	EpisodeMenu em = new EpisodeMenu(800,480);
            FlowingDrop.getInstance().setScene(em);
        }
        
		return false;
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
	public boolean touchDown(int x, int y, int pointer, int button) {

		x = (int) (x/kx);
		y = (int) (y/ky);

		int selected = 0;
		for (Cloud c: levels) {
			if(c.isInShape(x, height-y)) {
				Gdx.app.log("Select level", "level: "+c.getLevel());
				selected = c.getLevel();
				break;
			}
		}
			
		// 0 means no cloud was hit, and only the first matching cloud is used.
		if(selected!=0)
			setLevel(selected);
			
		return false;
	}

	@Override
	public boolean touchDragged(int arg0, int arg1, int arg2) {
		return false;
	}

	@Override
	public boolean touchMoved(int arg0, int arg1) {
		return false;
	}

	@Override
	public boolean touchUp(int arg0, int arg1, int arg2, int arg3) {
		return false;
	}

}
