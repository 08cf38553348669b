// Stand-in for the early libGDX engine's desktop host: a Swing window painted with Java2D.
package com.badlogic.gdx.backends.jogl;

import com.badlogic.gdx.ApplicationListener;

public class JoglApplication {
    public JoglApplication(ApplicationListener listener, String title, int width, int height, boolean useGL20) {
    }
}
