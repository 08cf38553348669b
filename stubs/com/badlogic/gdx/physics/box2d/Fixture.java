// Stand-in for the early libGDX engine's Box2D binding: hands the simulation to jbox2d: a shape fixed to a body, carrying the game's user data.
package com.badlogic.gdx.physics.box2d;

public class Fixture {
    org.jbox2d.dynamics.Fixture fixture;
    private Object userData;

    Fixture() {
    }

    public void setUserData(Object userData) {
        this.userData = userData;
    }

    public Object getUserData() {
        return userData;
    }
}
