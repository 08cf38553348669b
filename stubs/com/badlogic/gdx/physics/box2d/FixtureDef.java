// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: what a new fixture starts with.
package com.badlogic.gdx.physics.box2d;

public class FixtureDef {
    public Shape shape;
    public float density;
    public float friction = 0.2f;
    public float restitution;
    public boolean isSensor;
}
