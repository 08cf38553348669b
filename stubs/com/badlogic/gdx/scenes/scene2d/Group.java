// Stand-in for the early libGDX engine: an actor holding others, drawn in its frame in the order added.
package com.badlogic.gdx.scenes.scene2d;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import java.util.ArrayList;
import java.util.List;

public class Group extends Actor {
    private final List<Actor> children = new ArrayList<Actor>();

    public Group() {
        this("");
    }

    public Group(String name) {
        super(name);
    }

    /** Adds the actor on top; one that has a parent already is moved here from it. */
    public void addActor(Actor actor) {
        actor.remove();
        children.add(actor);
        actor.parent = this;
    }

    /** Does nothing when the actor is not a child of this group. */
    public void removeActor(Actor actor) {
        if (children.remove(actor)) {
            actor.parent = null;
        }
    }

    /** The children, bottom first. */
    public List<Actor> getActors() {
        return children;
    }

    @Override
    protected void draw(SpriteBatch batch, float[] parentFrame, float parentAlpha) {
        float[] frame = frame(parentFrame, 0, 0);
        float alpha = parentAlpha * color.a;
        for (Actor child : children) {
            child.draw(batch, frame, alpha);
        }
    }
}
