/*
 * Desktop entry point: runs FlowingDrop in an 800x480 non-fullscreen JOGL window.
 */
package ru.zalterex;

import com.badlogic.gdx.backends.jogl.JoglApplication;

public class Desktop {
    public static void main(String[] args) {
        new JoglApplication(new FlowingDrop(), "FlowingDrop", 800, 480, false);
    }
}
