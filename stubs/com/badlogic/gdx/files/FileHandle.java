// Stand-in for the early libGDX engine: a file of one of the Files.FileType kinds. A missing file fails loudly.
package com.badlogic.gdx.files;

import com.badlogic.gdx.Files.FileType;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

public class FileHandle {
    private final String path;
    private final FileType type;

    public FileHandle(String path, FileType type) {
        this.path = path;
        this.type = type;
    }

    public String path() {
        return path;
    }

    public FileHandle parent() {
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? "" : path.substring(0, slash), type);
    }

    /** The file on disk; null for one that only the class path holds. */
    private File file() {
        if (type == FileType.External) {
            return new File(System.getProperty("user.home"), path);
        }
        File local = new File(path);
        return type == FileType.Internal && local.exists() ? local : null;
    }

    public boolean exists() {
        File file = file();
        return file != null ? file.exists() : type != FileType.External && resource() != null;
    }

    private java.net.URL resource() {
        return FileHandle.class.getClassLoader().getResource(path);
    }

    public InputStream read() {
        try {
            File file = file();
            if (file != null && file.exists()) {
                return new FileInputStream(file);
            }
            java.net.URL url = type == FileType.External ? null : resource();
            if (url != null) {
                return url.openStream();
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + path + " (" + type + ")", e);
        }
        // A missing file throws IllegalArgumentException here, where libGDX throws
        // GdxRuntimeException, so code that catches only that type will not catch this.
        throw new IllegalArgumentException("File not found: " + path + " (" + type + ")");
    }

    public String readString() {
        try (InputStream in = read()) {
            // Always decodes as UTF-8, whereas libGDX's readString() with no charset uses the
            // platform default.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read " + path + " (" + type + ")", e);
        }
    }

    /** Only files in a folder can be written: external ones, or internal ones in the working folder. */
    public Writer writer(boolean append) {
        if (type == FileType.Classpath) {
            throw new IllegalArgumentException("Cannot write a class path file: " + path);
        }
        File file = type == FileType.External ? file() : new File(path);
        try {
            return new OutputStreamWriter(new FileOutputStream(file, append), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot write " + file, e);
        }
    }
}
