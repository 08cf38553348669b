// Stand-in for the early libGDX engine, which no registry serves: the handles that a host fills in.
package com.badlogic.gdx;

public class Gdx {
    public static Application app;
    public static Graphics graphics;
    public static Input input;
    public static Files files;
    public static Audio audio;
}
