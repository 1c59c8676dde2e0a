/*
 * Stand-in for the device's file connection: a path under FileSystemRegistry.baseDir().
 * As on the device, an output stream writes over the file from its first byte, or from a given
 * offset, without cutting it short; FileStorage deletes and recreates a file to start it empty.
 */
package com.motorola.io;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.Channels;

public class LocalFileConnection implements FileConnection {
    private final String path;
    private final File file;

    /** @param path the URL's path, such as "/a/b.txt" */
    public LocalFileConnection(String path) {
        this.path = path.startsWith("/") ? path : "/" + path;
        this.file = new File(FileSystemRegistry.baseDir(), this.path.substring(1));
    }

    public boolean exists() {
        return file.exists();
    }

    public boolean create() throws IOException {
        return path.endsWith("/") ? file.mkdir() : file.createNewFile();
    }

    public boolean delete() throws IOException {
        if (!file.delete()) {
            throw new IOException("cannot delete " + path);
        }
        return true;
    }

    public long fileSize() {
        return file.length();
    }

    public String[] list() throws IOException {
        File[] entries = file.listFiles();
        if (entries == null) {
            throw new IOException("not a folder: " + path);
        }
        String folder = path.endsWith("/") ? path : path + "/";
        String[] names = new String[entries.length];
        for (int i = 0; i < entries.length; i++) {
            names[i] = folder + entries[i].getName() + (entries[i].isDirectory() ? "/" : "");
        }
        return names;
    }

    public InputStream openInputStream() throws IOException {
        return new FileInputStream(file);
    }

    public DataInputStream openDataInputStream() throws IOException {
        return new DataInputStream(openInputStream());
    }

    public OutputStream openOutputStream() throws IOException {
        return openOutputStream(0);
    }

    public OutputStream openOutputStream(long byteOffset) throws IOException {
        return Channels.newOutputStream(new RandomAccessFile(file, "rw").getChannel().position(byteOffset));
    }

    public DataOutputStream openDataOutputStream() throws IOException {
        return new DataOutputStream(openOutputStream());
    }

    /**
     * Does nothing here, so the connection stays usable after close, whereas a Generic Connection
     * Framework connection throws IOException on I/O once it is closed.
     */
    public void close() {
    }
}
