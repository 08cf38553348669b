// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: told when fixtures start and stop touching.
package com.badlogic.gdx.physics.box2d;

public interface ContactListener {
    void beginContact(Contact contact);

    void endContact(Contact contact);

    void preSolve(Contact contact, Manifold oldManifold);

    void postSolve(Contact contact, ContactImpulse impulse);
}
