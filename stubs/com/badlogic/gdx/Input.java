// Stand-in for the early libGDX engine: the host's input, handed to one InputProcessor.
package com.badlogic.gdx;

public interface Input {
    /** Key codes as the processor receives them (Android's values; Escape as the desktop sends it). */
    class Keys {
        public static final int BACK = 4;
        public static final int LEFT = 21;
        public static final int RIGHT = 22;
        public static final int ESCAPE = 131;
    }

    /** Every later event goes to this processor, in window pixels with y down, pointer 0. */
    void setInputProcessor(InputProcessor processor);

    /** Whether the back key reaches the processor instead of leaving the application. */
    void setCatchBackKey(boolean catchBack);
}
