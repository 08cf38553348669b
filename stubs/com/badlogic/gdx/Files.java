// Stand-in for the early libGDX engine: where files are found, the same for both hosts.
package com.badlogic.gdx;

import com.badlogic.gdx.files.FileHandle;

public class Files {
    /**
     * Classpath: the class path. Internal: the working folder, else the class path. External: the
     * user's home folder.
     */
    public enum FileType { Classpath, Internal, External }

    public FileHandle getFileHandle(String path, FileType type) {
        return new FileHandle(path, type);
    }

    public FileHandle classpath(String path) {
        return new FileHandle(path, FileType.Classpath);
    }

    public FileHandle internal(String path) {
        return new FileHandle(path, FileType.Internal);
    }

    public FileHandle external(String path) {
        return new FileHandle(path, FileType.External);
    }
}
