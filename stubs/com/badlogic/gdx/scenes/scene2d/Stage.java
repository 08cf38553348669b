// Stand-in for the early libGDX engine: the root of the actors, width x height units (y up) stretched to the screen.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class Stage {
    private final float width;
    private final float height;
    private final Group root = new Group("root");

    /**
     * Ignores stretch and always stretches, whereas libGDX's Stage keeps the aspect ratio when
     * stretch is false.
     */
    public Stage(float width, float height, boolean stretch) {
        this.width = width;
        this.height = height;
    }

    public void addActor(Actor actor) {
        root.addActor(actor);
    }

    public void removeActor(Actor actor) {
        root.removeActor(actor);
    }

    /** The top group, whose children are the actors added to the stage. */
    public Group getRoot() {
        return root;
    }

    /** Paints every actor through the host's SpriteBatch; a host without one draws nothing. */
    public void draw() {
        SpriteBatch batch = Gdx.graphics.getSpriteBatch();
        if (batch == null) {
            return;
        }
        batch.begin(width, height);
        root.draw(batch, new float[] {1, 0, 0, 0, 1, 0}, 1);
        batch.end();
    }

    public void dispose() {
    }
}
