/*
 * A PhysicsScene whose overridden hooks are all empty, adding nothing to what the base class
 * provides.
 */
package ru.zalterex.game.scene;

import ru.zalterex.game.PhysicsScene;

public class SimplePhysics extends PhysicsScene {

	public SimplePhysics(float width, float height) {
		super(width, height);
	}

	@Override
	public void loadRes() {
	}

	@Override
	public void initPhysic() {
		
	}

	@Override
	public void preStep() {
	}

	@Override
	public void postStep() {
	}

	@Override
	public void dispose() {
	}
	
}
