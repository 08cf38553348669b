/*
 * Game core for libGDX, shared by the desktop and Android launchers. create loads one shared
 * texture, the sound effects and three music tracks, then starts on a MainMenu scene. Each render
 * swaps in any pending scene, clears the screen and redraws the current scene. A static instance
 * set in create backs the static getters, so they work only after create. setEpisode loads level
 * definitions from classpath JSON, and per-episode best times are read and written as user files
 * through LevelUtil.
 */
package ru.zalterex;

import com.badlogic.gdx.ApplicationListener;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.GL10;
import com.badlogic.gdx.graphics.Texture;

import java.util.HashMap;

import org.json.simple.JSONObject;
import org.json.simple.JSONValue;

import ru.zalterex.game.Scene;
import ru.zalterex.game.scene.MainMenu;
import ru.zalterex.util.JSONUtil;
import ru.zalterex.util.LevelUtil;

public class FlowingDrop implements ApplicationListener {
    /**
     * Assigned in create; the static getters below dereference it, so calling them earlier throws
     * NullPointerException.
     */
    private static FlowingDrop instance;

    private Texture texture;
    private Scene scene;
    /**
     * Keyed "drip01" to "drip04" and "adrip1", all filled in create and all disposed in dispose.
     */
    private final HashMap<String, Sound> sound = new HashMap<String, Sound>();

    private Music mainMusic,menuMusic,winMusic;
    /**
     * Level definitions of the current episode, keyed by level number as a string; stays null
     * until setEpisode runs.
     */
    private JSONObject ejson;
    /**
     * Best times per level of the current episode, loaded lazily by loadEpisodProgress.
     */
    private JSONObject eSetJson;

    public static FlowingDrop getInstance(){
        return instance;
    }

    public static Sound getSound(String name){
        return instance.sound.get(name);
    }

    public static JSONObject getLevelObject(int number){
        // Looks up the decimal string of the number, so level 3 reads key "3"; an absent key
        // yields null.
        return (JSONObject)instance.ejson.get(Integer.toString(number));
    }

    public static Texture getTexture(){
        return instance.texture;
    }

    private int episode = 1;

    public int getEpisode() {
        return episode;
    }

    public void setEpisode(int episode) {
        this.episode = episode;
        FileHandle handle = Gdx.files.classpath("ru/zalterex/settings/episode_" + episode + ".json");
        String fileContent = handle.readString();
        JSONObject jobj = (JSONObject) JSONValue.parse(fileContent);
        // JSONValue.parse gives null for unparseable text, so the episode then has no levels
        // instead of a null map.
        if(jobj==null)jobj = new JSONObject();
        ejson = jobj;
    }

    /**
     * A missing or unparseable progress file falls back to {"1":0}, an entry for level 1 with time
     * 0.
     */
    public JSONObject loadEpisodProgress(){
        String text = LevelUtil.loadUserFile("episode_settings_" + episode + ".json");
        JSONObject obj = null;
        if(text!=null){
            obj = (JSONObject)JSONValue.parse(text);
            if(obj==null){
                obj = new JSONObject();
                obj.put("1",0);
            }
        }else{
            obj = new JSONObject();
            obj.put("1",0);
        }
        eSetJson = obj;
        return eSetJson;
    }

    public void saveEpisodProgress(int levelNum,int time){
        // Lazy load, so saving works even if progress was never read.
        if(eSetJson==null){
            loadEpisodProgress();
        }
        String str = Integer.toString(levelNum);
        // An absent level reads as -1. With an old record of 40, a time of 35 replaces it and a
        // time of 50 is ignored; an old 0 or -1 is always replaced.
        int oldRecord = JSONUtil.getInt(eSetJson, str, -1);
        // keep only the best (lowest) positive time
        if( oldRecord>time || oldRecord <=0 ){
            try{
                eSetJson.remove(str);
            }catch (Exception ex1){}
            eSetJson.put(str,time);
            // The whole progress object is rewritten to the user file on every new record.
            LevelUtil.saveUserFile("episode_settings_"+episode+".json",eSetJson.toString());
        }
    }


    /**
     * Pending scene, consumed by the next render.
     */
    private Scene newScene=null;

    public void setScene(Scene scene){
        // The outgoing scene and its stage are disposed here, while the field keeps pointing at
        // them until render swaps in the new scene.
        if(this.scene instanceof Scene){this.scene.dispose();}
        this.scene.stage.dispose();

        System.gc();
        System.runFinalization();

        // the new scene is swapped in on the next render
        newScene = scene;
    }
    public Scene getScene(){
        return scene;
    }

	@Override
	public void create() {

        instance = this;

        // Fixed virtual size handed to MainMenu, matching the desktop window size.
        float h = 480;
        float w = 800;

        FileHandle handle = Gdx.files.internal("data/blocks.png");
        // false requests no mipmaps.
        texture = new Texture(handle, false);

        Gdx.app.log("File", "parent: " + handle.parent().path() + ", path: " + handle.path());
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        String paths[] = new String[]{"01","02","03","04"};
        for (String path : paths) {
            Sound nSound = Gdx.audio.newSound(Gdx.files.getFileHandle("data/sound/drip" + path + ".wav", Files.FileType.Internal));
            sound.put("drip"+path,nSound);
        }

        Sound aSound = Gdx.audio.newSound(Gdx.files.getFileHandle("data/sound/adrip1.wav", Files.FileType.Internal));
        sound.put("adrip1",aSound);

        mainMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/sound/main.mp3",Files.FileType.Internal));
        menuMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/sound/menu.mp3",Files.FileType.Internal));
        winMusic = Gdx.audio.newMusic(Gdx.files.getFileHandle("data/sound/level.wav",Files.FileType.Internal));

        scene  = new MainMenu(w, h);
	}

	@Override
	public void dispose() {
        for (String key : sound.keySet()) {
            Sound sButton = sound.get(key);
            sButton.dispose();
        }
        menuMusic.dispose();
        mainMusic.dispose();
        winMusic.dispose();
		texture.dispose();
	}
	
	@Override
	public void pause() {
	}
	
	@Override
	public void render() {
        // The swap happens before any drawing, so a scene change never takes effect partway
        // through reDraw.
        if(newScene!=null){scene = newScene;newScene=null;}
        GL10 gl = Gdx.graphics.getGL10();
        gl.glViewport(0, 0, Gdx.graphics.getWidth(), Gdx.graphics.getHeight());
        // Clear colour is roughly (0.94, 0.99, 1.0) with full alpha.
        gl.glClearColor(0xf0 / 255f, 0xfc / 255f, 1f, 1);
        gl.glClear(GL10.GL_COLOR_BUFFER_BIT);

        scene.reDraw();
        Gdx.graphics.getGL10().glFlush();
    }
	
	@Override
	public void resize(int width, int height) {
	}
	
	@Override
	public void resume() {
	}

    /**
     * -1 means nothing started, 0 means menu, 1 means main; it stops a track that is already
     * current from being restarted.
     */
    private int music = -1;

    public void playMain(){
        if(music!=1){
            music=1;
            menuMusic.stop();
            // Only the main track loops; the menu track plays once.
            mainMusic.setLooping(true);
            mainMusic.play();
        }
    }

    public void playWin(){
        // Not tracked in music, so it plays on top of whichever track is current.
        winMusic.play();
    }

    public void playMenu(){
        if(music!=0){
            music=0;
            mainMusic.stop();
            menuMusic.play();
        }
    }
}
