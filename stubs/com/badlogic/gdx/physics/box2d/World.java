// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d (org.jbox2d).
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class World {
    private final org.jbox2d.dynamics.World world;

    public World(Vector2 gravity, boolean doSleep) {
        world = new org.jbox2d.dynamics.World(new Vec2(gravity.x, gravity.y));
        world.setAllowSleep(doSleep);
    }

    public void step(float timeStep, int velocityIterations, int positionIterations) {
        world.step(timeStep, velocityIterations, positionIterations);
    }

    public Body createBody(BodyDef def) {
        org.jbox2d.dynamics.BodyDef bd = new org.jbox2d.dynamics.BodyDef();
        bd.type = def.type.type;
        bd.position.set(def.position.x, def.position.y);
        bd.angle = def.angle;
        bd.linearVelocity.set(def.linearVelocity.x, def.linearVelocity.y);
        bd.linearDamping = def.linearDamping;
        bd.angularDamping = def.angularDamping;
        bd.gravityScale = def.gravityScale;
        return new Body(world.createBody(bd));
    }

    public void destroyBody(Body body) {
        world.destroyBody(body.body);
    }

    /** Contacts reach the listener with this binding's Fixture, Contact, Manifold and ContactImpulse. */
    public void setContactListener(final ContactListener listener) {
        world.setContactListener(new org.jbox2d.callbacks.ContactListener() {
            // Each callback gets a new Contact here, whereas libGDX's World hands its listener one
            // reused Contact object.
            public void beginContact(org.jbox2d.dynamics.contacts.Contact contact) {
                listener.beginContact(new Contact(contact));
            }

            public void endContact(org.jbox2d.dynamics.contacts.Contact contact) {
                listener.endContact(new Contact(contact));
            }

            public void preSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.collision.Manifold manifold) {
                // The manifold and impulse passed on are always empty, whereas libGDX fills them
                // from the solver.
                listener.preSolve(new Contact(contact), new Manifold());
            }

            public void postSolve(org.jbox2d.dynamics.contacts.Contact contact, org.jbox2d.callbacks.ContactImpulse impulse) {
                listener.postSolve(new Contact(contact), new ContactImpulse());
            }
        });
    }

    /** jbox2d holds no native memory, so there is nothing to free. */
    public void dispose() {
    }
}
