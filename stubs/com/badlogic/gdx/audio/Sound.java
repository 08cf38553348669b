// Stand-in for the early libGDX engine: a short sound. There is no audio device, so it plays nothing aloud.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Sound {
    private final FileHandle file;
    private boolean disposed;

    /** Fails at once when the file is missing, as loading it would. */
    public Sound(FileHandle file) {
        if (!file.exists()) {
            throw new IllegalArgumentException("Sound file not found: " + file.path());
        }
        this.file = file;
    }

    public long play() {
        if (disposed) {
            throw new IllegalStateException("Sound disposed: " + file.path());
        }
        return 0;
    }

    public void dispose() {
        disposed = true;
    }
}
