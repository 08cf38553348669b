/*
 * Shows the episode cards on a panel that the player drags sideways. After release the panel
 * coasts with friction and springs back when pushed past either end. Touches are scaled into an
 * 800x480 layout and hit-tested against each card, and a hit switches to the level selector;
 * episodes above 1 need the full version. The back key returns to the main menu. initMap must run
 * before any touch, since it builds the panel and the card list and registers this class for
 * input.
 */
package ru.zalterex.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.InputProcessor;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;

import ru.zalterex.FlowingDrop;
import ru.zalterex.game.Scene;
import ru.zalterex.game.art.Episode;
import ru.zalterex.game.art.Sky;
import ru.zalterex.util.LevelUtil;

public class EpisodeMenu extends Scene implements InputProcessor{

	private final float kx;
	private final float ky;

	private ArrayList<Episode> episodes;
	private Group panel;

	private final static int EPISODE_DISTANCE = 300;
	private boolean stop;
	private float vx;
	private int lx;

	private int leftLimit;

	private int maxEpisode;

	public EpisodeMenu(final float width, final float height) {
		super(width, height);

    	// The longer screen side is taken as the width, so the scale factors fit a landscape
    	// 800x480 layout; a 1280x720 screen gives kx 1.6 and ky 1.5.
    	float h = Gdx.app.getGraphics().getHeight();
    	float w = Gdx.app.getGraphics().getWidth();

    	if(h-w>0) {
    		float t = h;
    		h=w;
    		w=t;
    	}

    	kx = w/800;
    	ky = h/480;		
	}

	@Override
	public void loadRes() {
	}

	@Override
	public void initMap() {

		maxEpisode = 3;
		final float center = 200;

		panel = new Group("");
		stage.addActor(new Sky(1));
		stage.addActor(panel);

		episodes = new ArrayList<Episode>();
		for(int i=0; i<maxEpisode; i++) {
			Episode episode = new Episode(i*EPISODE_DISTANCE+center,250,i+1);
			panel.addActor(episode);
			episodes.add(episode);
		}
		// The furthest left the panel may rest: with 3 episodes spaced 300 apart this is -700,
		// which brings the last card, at x 800, near the left edge.
		leftLimit = -(maxEpisode-1)*EPISODE_DISTANCE-100; 
		
        Gdx.input.setInputProcessor(this);
	}

	public void setEpisode(int ep) {
		FlowingDrop.getInstance().setEpisode(ep);
		FlowingDrop.getInstance().setScene(new SelectLevel(800,480));
	}
	
	@Override
	public void update() {

		// Inertia runs only after release. Speed decays by 7.5% per frame, and past a limit it is
		// replaced by a pull back toward that limit; panel.x 540 gives vx -13.
		if(stop) {
			vx *= 0.925f;
			panel.x += vx;
			if(panel.x>500)
				vx = (500-panel.x)*0.25f-3;
			else if(panel.x<leftLimit)
				vx = (leftLimit-panel.x)*0.25f+3;
		}
	}

	@Override
	public void dispose() {
	}

	@Override
	public boolean keyDown(int keycode) {

        if (keycode == Keys.ESCAPE || keycode == Keys.BACK) {
        	MainMenu mm = new MainMenu(800,480);
            FlowingDrop.getInstance().setScene(mm);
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
	public boolean touchDown(int x, int y, int p, int button) {
		// Stops coasting while the finger is down, and lx anchors the drag deltas.
		stop = false;

		x = (int) (x/kx);
		y = (int) (y/ky);

		lx = x;
		int selected = 0;
		for (Episode c: episodes) {
			// Card shapes use panel coordinates with y pointing up, so the panel offset is removed
			// and y is flipped.
			if(c.isInShape(x-panel.x, height-y)) {
				selected = c.getEpisode();
				break;
			}
		}
			
		if(selected>0) {
			if(selected>1) {
				if(LevelUtil.isFullVersion()) {
					setEpisode(selected);
				} else {
					LevelUtil.buy();
				}
			} else
				setEpisode(selected);
		}
		
		return false;
	}

	@Override
	public boolean touchDragged(int x, int y, int pointer) {
		x = (int) (x/kx);
		// The last drag delta stays in vx as the starting speed for coasting once touchUp sets
		// stop.
		vx = x - lx;
		panel.x += vx;

		lx = x;

		return false;
	}

	@Override
	public boolean touchMoved(int x, int y) {
		return false;
	}

	@Override
	public boolean touchUp(int x, int y, int p, int button) {
		stop = true;
		return false;
	}

}
