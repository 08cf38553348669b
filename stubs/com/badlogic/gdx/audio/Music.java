// Stand-in for the early libGDX engine: streamed music. There is no audio device, so it plays nothing aloud.
package com.badlogic.gdx.audio;

import com.badlogic.gdx.files.FileHandle;

public class Music {
    private final FileHandle file;
    private boolean playing;
    private boolean looping;

    /** Fails at once when the file is missing, as opening the stream would. */
    public Music(FileHandle file) {
        if (!file.exists()) {
            throw new IllegalArgumentException("Music file not found: " + file.path());
        }
        this.file = file;
    }

    public void play() {
        playing = true;
    }

    public void stop() {
        playing = false;
    }

    /**
     * True until stop or dispose; libGDX clears it when an unlooped track ends.
     */
    public boolean isPlaying() {
        return playing;
    }

    public void setLooping(boolean looping) {
        this.looping = looping;
    }

    public void dispose() {
        playing = false;
    }
}
