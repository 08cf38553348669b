// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: a collision shape.
package com.badlogic.gdx.physics.box2d;

public abstract class Shape {
    final org.jbox2d.collision.shapes.Shape shape;

    Shape(org.jbox2d.collision.shapes.Shape shape) {
        this.shape = shape;
    }

    /** jbox2d holds no native memory, and a fixture keeps its own copy of the shape, so there is nothing to free. */
    public void dispose() {
    }
}
