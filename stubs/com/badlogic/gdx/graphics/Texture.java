// Stand-in for the early libGDX engine: an image file. The desktop host decodes it when it first paints it.
package com.badlogic.gdx.graphics;

import com.badlogic.gdx.files.FileHandle;

public class Texture {
    public enum TextureFilter { Nearest, Linear }

    private final FileHandle file;
    private TextureFilter filter = TextureFilter.Nearest;

    /** Fails at once when the file is missing, as loading it would. */
    public Texture(FileHandle file, boolean useMipMaps) {
        if (!file.exists()) {
            throw new IllegalArgumentException("Texture file not found: " + file.path());
        }
        this.file = file;
    }

    public void setFilter(TextureFilter minFilter, TextureFilter magFilter) {
        // Keeps only magFilter, used at every scale; GL uses minFilter when shrinking.
        filter = magFilter;
    }

    /** The image file, for the host that paints it. */
    public FileHandle getFile() {
        return file;
    }

    public TextureFilter getFilter() {
        return filter;
    }

    public void dispose() {
    }
}
