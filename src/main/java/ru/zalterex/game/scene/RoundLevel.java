/*
 * Runs one physics level. loadMap reads the level's JSON into land parts, player blobs and
 * prisoners, and the contact listener reacts when blobs touch exits, fire stars and small bubbles.
 * Contacts only queue blobs or change counters; postStep then updates the land, blobs and eyes,
 * destroys queued blobs and checks for a win or a pending restart. escapeBlob counts prisoners
 * plus blobs, and when it reaches 0 the win menu appears, saving the best time and unlocking the
 * next level. The level restarts about 100 steps after fail becomes positive.
 */
package ru.zalterex.game.scene;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.scenes.scene2d.Group;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

import ru.zalterex.FlowingDrop;
import ru.zalterex.control.LandControl;
import ru.zalterex.game.PhysicsScene;
import ru.zalterex.game.art.HelpControl;
import ru.zalterex.game.art.Sky;
import ru.zalterex.game.art.TimeMenu;
import ru.zalterex.game.art.WinMenu;
import ru.zalterex.game.art.WinPause;
import ru.zalterex.game.object.Blob;
import ru.zalterex.game.object.Eye;
import ru.zalterex.game.object.Land;
import ru.zalterex.game.object.ObjectProperty;
import ru.zalterex.util.LevelUtil;

public class RoundLevel extends PhysicsScene implements ContactListener {

	int step = 0;
	
	public Land land;
	public ArrayList<Blob> blob;

	public LandControl control;
	public Group decoration;
	public Group dynamic;
	public Group menu;

	private TimeMenu timeMenu;
	/**
	 * Prisoners plus blobs still to escape; beginContact lowers it, and postStep shows the win
	 * menu at 0.
	 */
	private int escapeBlob;
	
	/**
	 * Blobs that reached an exit during the step. They are not destroyed inside the contact
	 * callback, so postStep handles them.
	 */
	private ArrayList<Blob> finishBlob;
	private ArrayList<Blob> removeBlob;
	
	public int time_star3;
	public int time_star2;

	private ArrayList<Eye> eyes;

    private boolean isWinHide = true;
    private boolean isWinPauseHide = true;

    private WinPause wp = null;
    
    private final int level;
    /**
     * 0 while playing. Once set positive it goes up each step, and the level restarts when it
     * passes 100.
     */
    public int fail;
    private HelpControl hlp;

	public RoundLevel(final float width, final float height, final int level) {
		super(width, height);
		this.level = level;
		fail = 0;
		
		// Only levels 1 to 3 get the help control.
		if(level<4)
			hlp = new HelpControl();
		else
			hlp = null;
		
		// loadMap adds to land, blob, dynamic and decoration, which initPhysic creates, so
		// initPhysic must have run before this line.
		loadMap(level);
		
        FlowingDrop.getInstance().playMain();
	}

	private void loadMap(final int level) {
		
		JSONObject lvl = FlowingDrop.getLevelObject(level); 
		if(lvl != null) {
            Object obj = lvl.get("blobs");
            // Missing keys become empty arrays, so the matching loops below do nothing.
            JSONArray blobs = new JSONArray();
            if(obj != null)
            	blobs = (JSONArray) obj;

            obj = lvl.get("blocks");
            JSONArray blocks = new JSONArray();
            if(obj != null)
            	blocks = (JSONArray) obj;

            obj = lvl.get("dangers");
            JSONArray dangers = new JSONArray();
            if(obj != null)
            	dangers = (JSONArray) obj;
            
            obj = lvl.get("prisoners");
            JSONArray prisoners = new JSONArray();
            if(obj != null)
            	prisoners = (JSONArray) obj;

            obj = lvl.get("exits");
            JSONArray exits = new JSONArray();
            if(obj != null)
            	exits = (JSONArray) obj;

            obj = lvl.get("rounds");
            JSONArray rounds = new JSONArray();
            if(obj != null)
                rounds = (JSONArray) obj;
            
            time_star3 = getIntFromJSON(lvl.get("time3"));
            time_star2 = getIntFromJSON(lvl.get("time2"));
            
			float x, y, a, b, angle, r;
			int st, zero;
			int index = 0;
			// The starting color is 0 to 4 and goes up once per prisoner and per blob, so
			// neighbours get different values.
			int clr = (int) (5*Math.random());
			for (Object jObj : prisoners) {
	    		JSONObject prisoner = (JSONObject) jObj;
	    		// Dividing by scale converts file units to world units, and negating y turns the
	    		// file's downward y into the world's upward y.
	    		x = getFloatFromJSON(prisoner.get("x"))/scale;
	    		y = -getFloatFromJSON(prisoner.get("y"))/scale;
	    		land.addSmallBubble(x, y, 2, clr++);
	    		// index ends as the prisoner count and is passed to every exit bubble.
	    		index++;
	    		escapeBlob++;
			}

			for (Object jObj : blobs) {
	    		JSONObject jBlob = (JSONObject) jObj;
	    		x = getFloatFromJSON(jBlob.get("x"))/scale;
	    		y = -getFloatFromJSON(jBlob.get("y"))/scale;
	    		blob.add(new Blob(this, FlowingDrop.getTexture(), x, y, clr++, false));
	    		escapeBlob++;
			}
			
			for (Object jObj : blocks) {
	    		JSONObject jBlock = (JSONObject) jObj;
	    		x = getFloatFromJSON(jBlock.get("x"))/scale;
	    		y = -getFloatFromJSON(jBlock.get("y"))/scale;
	    		a = getFloatFromJSON(jBlock.get("a"))/scale;
	    		b = getFloatFromJSON(jBlock.get("b"))/scale;
   			
	    		// Degrees in the file become radians, negated because the y axis was flipped.
	    		angle = -(float)Math.toRadians(getFloatFromJSON(jBlock.get("angle")));
	    		  
   			
	    		land.addBlock(x, y, a, b, angle);
			}

			for (Object jObj : rounds) {
	    		JSONObject jBlock = (JSONObject) jObj;
	    		x = getFloatFromJSON(jBlock.get("x"))/scale;
	    		y = -getFloatFromJSON(jBlock.get("y"))/scale;
	    		r = getFloatFromJSON(jBlock.get("r"))/scale;

	    		land.addBlock(x, y, r);
			}
			
			for (Object jObj : dangers) {
	    		JSONObject danger = (JSONObject) jObj;
	    		x = getFloatFromJSON(danger.get("x"))/scale;
	    		y = -getFloatFromJSON(danger.get("y"))/scale;
	    		st = getIntFromJSON(danger.get("start"));
	    		zero = getIntFromJSON(danger.get("zero"));

	    		land.addFireStar(x, y, 1, st, zero);
			}
			
			for (Object jObj : exits) {
	    		JSONObject exit = (JSONObject) jObj;
	    		x = getFloatFromJSON(exit.get("x"))/scale;
	    		y = -getFloatFromJSON(exit.get("y"))/scale;
	    		land.addBubble(x, y, 4, index);
			}
			
			for (Blob b2 : blob) {
				b2.x = land.x;
				b2.y = land.y;
				dynamic.addActor(b2);

			}
			
			dynamic.addActor(land);
			
			// Level 1 uses the same Sky(1) as the menus, and other levels use the default sky.
			if(level == 1)
				decoration.addActor(new Sky(1));
			else
				decoration.addActor(new Sky());
		}
	}

	@Override
	public void loadRes() {
	}

	@Override
	public void initPhysic() {
		world.setContactListener(this);

		decoration = new Group("decoration");
		dynamic = new Group("dynamic");
		menu = new Group("menu");

		// Shrinks the play area to 85% and shifts it by 400*0.15 = 60 and 240*0.15 = 36, so it
		// stays centred in the 800x480 view.
		float k = 0.85f;
		dynamic.scaleX = k;
		dynamic.scaleY = k;
		dynamic.x = 400*(1-k);
		dynamic.y = 240*(1-k);
		
		stage.addActor(decoration);
		stage.addActor(dynamic);
		stage.addActor(menu);
		
		land = new Land(this);
		land.x = width*0.5f;
		land.y = height*0.5f;

		blob = new ArrayList<Blob>();
		finishBlob = new ArrayList<Blob>();
		removeBlob = new ArrayList<Blob>();
		eyes = new ArrayList<Eye>();
		
		control = new LandControl(land);
		// LandControl receives this scene's input, so touches steer the land.
		Gdx.input.setInputProcessor(control);
		
		timeMenu = new TimeMenu(10, height-28, FlowingDrop.getTexture(), 0);
		menu.addActor(timeMenu);
		
	}

	public void removeBlob(Blob blob) {
		removeBlob.add(blob);
	}

	public void addEye(Eye e) {
		eyes.add(e);
		dynamic.addActor(e);
	}
	
	@Override
	public void preStep() {
		// step counts the physics steps and drives the time display.
		timeMenu.setValue(step++);
	}

	@Override
	public void postStep() {
		land.update();
		for(Blob b: blob)
			b.update();

		// Finished blobs show the land's effect at their position and join the removal queue
		// first, so the loop below destroys them in the same call.
		for(Blob b: finishBlob) {
			land.showDrupal(b.getWorldPosition());
			removeBlob(b);
		}
		finishBlob.clear();

		// Bodies are destroyed here, after the world step, because Box2D does not allow destroying
		// them inside contact callbacks.
		for(Blob b: removeBlob) {
			blob.remove(b);
			b.destroy();
		}
		removeBlob.clear();
		
		// The iterator's remove drops eyes during the loop; each Eye whose update returns true is
		// removed and destroyed.
		Iterator<Eye> it = eyes.iterator();
		while (it.hasNext()) {
			Eye e = it.next();
			if(e.update()) {
				it.remove();
				e.destroy();
			}
		}
		
		// This stays true on every later step as well; isWinHide stops showWinMenu from acting
		// more than once.
		if(escapeBlob == 0) {
			showWinMenu();
		}

		if(fail>0) {
			fail++;
			if(fail>100)
				repeatLevel();
		}
		
	}

	@Override
	public void beginContact(Contact contact) {

		ObjectProperty objA = (ObjectProperty) contact.getFixtureA().getUserData();
		ObjectProperty objB = (ObjectProperty) contact.getFixtureB().getUserData();
		
		if(objA == null || objB==null)
			return;
		
		// make objA the blob
		if(objA.getType() != ObjectProperty.BALL && objB.getType() == ObjectProperty.BALL) {
			// Swaps so that objA is the ball when only fixture B holds one. If neither is a ball,
			// the check below returns.
			objA = objB;
			objB = (ObjectProperty) contact.getFixtureA().getUserData();
		}

		if(objA.getType() != ObjectProperty.BALL)
			return;

		// An exit counts only when land.pris is 0.
		if(objB.getType() == ObjectProperty.FINISH && land.pris==0) {
			finishBlob.add(objA.getBlob());
			escapeBlob--;
		} else if (objB.getType() == ObjectProperty.FIRESTAR) {
			objA.getBlob().startFire();
		} else if (objB.getType() == ObjectProperty.SMALLBUBBLE) {
			System.out.println("BLUME");
			objB.getSmallBubble().blum();
		}
			
		
	}

	@Override
	public void endContact(Contact contact) {
	}

	@Override
	public void dispose() {
		world.dispose();
	}

	@Override
	public void postSolve(Contact contact, ContactImpulse impulse) {
	}

	@Override
	public void preSolve(Contact contact, Manifold oldManifold) {
	}

	public void showWinMenu() {

		if(isWinHide) {
			isWinHide = false;
			// isNotPause false marks the scene as paused, and hideWinPause sets it back.
			isNotPause = false;
			
            FlowingDrop.getInstance().playWin();

			//SAVE TO DISK
			JSONObject ep = FlowingDrop.getInstance().loadEpisodProgress();
			int bestTime = LevelUtil.getBestTime(level, ep);
			int bestStars = LevelUtil.getStars(level, ep);
			int time = timeMenu.getTimeSec();
			
			//Calc user stars based on time 
			int stars = LevelUtil.getStarsByTime(level, time);
			
			// A stored best time of 0 means none yet; otherwise only a faster run replaces it. A
			// best of 45 and a run of 38 saves 38 and shows this run's stars as the best.
			if(bestTime > time || bestTime==0) {
				bestTime = time;
				bestStars = stars; 
				FlowingDrop.getInstance().saveEpisodProgress(level, time);
			}
			int newTime = LevelUtil.getBestTime(level+1, ep);
			// Stores time 0 for the next level only when its stored time is -1 or 0, so a best
			// time already recorded for it is kept.
			if(newTime==-1  || newTime==0) {
				FlowingDrop.getInstance().saveEpisodProgress(level+1, 0);
			}
			
			int episode = FlowingDrop.getInstance().getEpisode();
			WinMenu wm = new WinMenu(episode, level, time, bestTime, stars, bestStars);
	
			timeMenu.remove();
			menu.addActor(wm);
			land.stopLeft();
			land.stopRight();
			
			// Hiding the help control here removes it for good.
			setVisibleHelpControl(false);
		}
		
	}

	public void showWinPause() {
		if(isWinPauseHide) {
			isNotPause = false;
			isWinPauseHide = false;
			
			wp = new WinPause();
			menu.addActor(wp);
			
			setVisibleHelpControl(false);
		}
		
	}
	
	public void hideWinPause() {
		
		isNotPause = true;
		isWinPauseHide = true;

		if(wp!=null) {
			menu.removeActor(wp);
			wp = null;
		}
	}

    public void repeatLevel() {
		FlowingDrop.getInstance().setScene(new RoundLevel(800,480, level));
    }
	
	public void nextLevel() {
		FlowingDrop.getInstance().setScene(new RoundLevel(800,480, level+1));
	}
	
	private float getFloatFromJSON(final Object obj) {
		// Absent values default to 1. json-simple parses whole numbers as Long and the others as
		// Double, so both are read as a Number.
		float result = 1;
		if(obj!=null) {
			result = ((Number)obj).floatValue();
		}
		
		return result;
	}
	
	private int getIntFromJSON(final Object obj) {
		int result = 1;
		if(obj!=null) {
			// Expects a whole number, which json-simple returns as Long. Absent values give 1, so
			// a level without time3 or time2 gets 1 for both.
			result = ((Long)obj).intValue();
		}
		
		return result;
	}

	/**
	 * Show the help control, or hide and drop it
	 */
	public void setVisibleHelpControl(boolean flag) {
		// Once hidden, hlp is null, so a later call with true has no effect.
		if(hlp!=null) {
			if(flag) {
				stage.addActor(hlp);
			} else {
				stage.removeActor(hlp);
				hlp = null;
			}
		}
	}
}
