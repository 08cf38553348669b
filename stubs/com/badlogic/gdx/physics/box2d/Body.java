// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: a body of the world.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class Body {
    final org.jbox2d.dynamics.Body body;

    Body(org.jbox2d.dynamics.Body body) {
        this.body = body;
    }

    public Fixture createFixture(FixtureDef def) {
        org.jbox2d.dynamics.FixtureDef fd = new org.jbox2d.dynamics.FixtureDef();
        fd.shape = def.shape.shape;
        fd.density = def.density;
        fd.friction = def.friction;
        fd.restitution = def.restitution;
        fd.isSensor = def.isSensor;
        Fixture fixture = new Fixture();
        fd.userData = fixture;
        fixture.fixture = body.createFixture(fd);
        return fixture;
    }

    public void destroyFixture(Fixture fixture) {
        body.destroyFixture(fixture.fixture);
    }

    /** A new vector each call: the world point of the body's origin. */
    public Vector2 getPosition() {
        return vector(body.getPosition());
    }

    public float getAngle() {
        return body.getAngle();
    }

    /**
     * Returns a new vector on each call, as do getWorldPoint and getLocalPoint, whereas libGDX's
     * Body returns one reused internal vector from each.
     */
    public Vector2 getLinearVelocity() {
        return vector(body.getLinearVelocity());
    }

    public void setAngularVelocity(float omega) {
        body.setAngularVelocity(omega);
    }

    public Vector2 getWorldPoint(Vector2 localPoint) {
        return vector(body.getWorldPoint(new Vec2(localPoint.x, localPoint.y)));
    }

    public Vector2 getLocalPoint(Vector2 worldPoint) {
        return vector(body.getLocalPoint(new Vec2(worldPoint.x, worldPoint.y)));
    }

    private static Vector2 vector(Vec2 v) {
        return new Vector2(v.x, v.y);
    }
}
