// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: the impulses handed to postSolve, which the game does not read.
package com.badlogic.gdx.physics.box2d;

/**
 * Holds no impulses, unlike libGDX's ContactImpulse, which reports normal and tangent impulses.
 */
public class ContactImpulse {
}
