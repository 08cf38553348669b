// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: a collision shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape shape;

    Shape(org.jbox2d.collision.shapes.Shape shape) {
        this.shape = shape;
    }
}
