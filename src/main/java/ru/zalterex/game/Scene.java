/*
 * Base for screens that own a scene2d Stage. The constructor calls loadRes then initMap. Each
 * reDraw runs update unless paused, then always draws the stage.
 */
package ru.zalterex.game;

import com.badlogic.gdx.scenes.scene2d.Stage;

public abstract class Scene {
    public boolean isNotPause = true;
    public final Stage stage;
    public final float width;
    public final float height;

    public Scene(float width, float height) {
        stage = new Stage(width, height, true);
        this.width = width;
        this.height = height;
        // These calls run before any subclass constructor body, so overrides see subclass fields
        // still at their defaults.
        loadRes();
        initMap();
    }
    
    abstract public void initMap();
    abstract public void loadRes();
    public void reDraw() {
        if(isNotPause) {
            update();
        }
        stage.draw();
    }

    abstract public void update();


    abstract public void dispose();

}
