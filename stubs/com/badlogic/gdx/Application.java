// Stand-in for the early libGDX engine: the host that runs an ApplicationListener.
package com.badlogic.gdx;

public interface Application {
    enum ApplicationType { Android, Desktop }

    void log(String tag, String message);

    ApplicationType getType();

    Graphics getGraphics();

    /** Stops the render loop, then calls pause() and dispose() of the listener. */
    void exit();
}
