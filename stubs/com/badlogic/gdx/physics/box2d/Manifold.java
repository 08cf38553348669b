// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: the contact points handed to preSolve, which the game does not read.
package com.badlogic.gdx.physics.box2d;

/**
 * Holds no points, unlike libGDX's Manifold, which reports the contact points and normal.
 */
public class Manifold {
}
