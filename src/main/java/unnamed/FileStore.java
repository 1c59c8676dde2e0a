/*
 * An abstract handle on a device file or folder. open always builds a FileStorage, and read and
 * write are whole-file helpers on top of the stream methods.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * A file on the device, by its root-relative path (such as "a/history/x.txt"; folders end in '/').
 */
public abstract class FileStore {
    public String path;

    static {
        MultiME.classLoaded("jl");
    }

    public static FileStore open(String path) {
        return new FileStorage(path);
    }

    /** Starts the file empty. */
    public abstract OutputStream openOutputStream() throws IOException;

    /** Writes after what the file holds, starting offset bytes past its end. */
    public abstract OutputStream openAppendStream(long offset) throws IOException;

    public abstract InputStream openInputStream() throws IOException;

    public abstract void close() throws IOException;

    public abstract long getSize();

    public abstract Vector listRoots();

    public abstract Vector listFiles(boolean dirsOnly) throws IOException;

    public abstract void deleteFile() throws IOException;

    /**
     * Returns the whole file. The size is read once the stream is open.
     */
    public byte[] read() throws IOException {
        try {
            InputStream in = openInputStream();
            byte[] data = new byte[(int) getSize()];
            int done = 0;
            for (int n; done < data.length && (n = in.read(data, done, data.length - done)) > 0; done += n) {
            }
            in.close();
            return data;
        } finally {
            close();
        }
    }

    /**
     * Replaces the file's content; returns false when it could not be written.
     */
    public boolean write(byte[] data) {
        try {
            OutputStream out = openOutputStream();
            out.write(data);
            out.close();
            close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
