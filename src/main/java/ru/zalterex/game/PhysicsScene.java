/*
 * A scene backed by a Box2D world with gravity (0,-10). Each update runs the subclass preStep,
 * then one fixed 1/25-second step with 12 velocity and 12 position iterations, then postStep.
 */
package ru.zalterex.game;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.World;

public abstract class PhysicsScene extends Scene {

  public final float scale;
  public final World world;

  public PhysicsScene(float width, float height) {
    super(width, height);
    // 30 world units span the scene height; a height of 480 gives 16 per unit.
    scale = height/30.0f;
    world = new World( new Vector2( 0, -10 ), false );
    initPhysic();
  }

  @Override
  public void loadRes() {
  }

  @Override
  public void initMap() {
  }

  public abstract void initPhysic();

  @Override
  public void update() {
    preStep();
    float cycle = 1f/25;
    world.step(cycle, 12, 12);
    postStep();
  }

  public abstract void preStep();
  public abstract void postStep();
}
