// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: a box.
package com.badlogic.gdx.physics.box2d;

import com.badlogic.gdx.math.Vector2;

import org.jbox2d.common.Vec2;

public class PolygonShape extends Shape {
    public PolygonShape() {
        super(new org.jbox2d.collision.shapes.PolygonShape());
    }

    /** A box of half extents hx, hy around center, turned by angle radians, in body coordinates. */
    public void setAsBox(float hx, float hy, Vector2 center, float angle) {
        ((org.jbox2d.collision.shapes.PolygonShape) shape).setAsBox(hx, hy, new Vec2(center.x, center.y), angle);
    }
}
