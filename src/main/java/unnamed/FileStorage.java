/*
 * Wraps one file-system path in a lazily opened file connection and hands out streams that
 * overwrite, append to or read the file, plus lists of roots and directory entries. The stream
 * methods open the connection on first use and keep it until close() sets it back to null.
 * listFiles opens and closes its own connection, so none is left open after it returns.
 */
package unnamed;

import com.motorola.io.FileConnection;
import com.motorola.io.FileSystemRegistry;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Vector;

import javax.microedition.io.Connector;

import multime.MultiME;

public final class FileStorage extends FileStore {
    private FileConnection connection;

    static {
        MultiME.classLoaded("jo");
    }

    public FileStorage(String path) {
        this.path = path;
    }

    private void openConnection() throws IOException {
        this.connection = (FileConnection) Connector.open(new StringBuffer().append("file:///").append(this.path).toString());
    }

    public final OutputStream openOutputStream() throws IOException {
        if (this.connection == null) {
            openConnection();
        }
        // An existing file is deleted and recreated, so the stream starts on an empty file instead
        // of writing over old bytes.
        if (!this.connection.exists()) {
            this.connection.create();
        } else {
            this.connection.delete();
            this.connection.create();
        }
        return this.connection.openOutputStream();
    }

    public final OutputStream openAppendStream(long offset) throws IOException {
        if (this.connection == null) {
            openConnection();
        }
        // Unlike openOutputStream, an existing file is left in place and writing starts offset
        // bytes past its end.
        if (!this.connection.exists()) {
            this.connection.create();
        }
        return this.connection.openOutputStream(this.connection.fileSize() + offset);
    }

    public final InputStream openInputStream() throws IOException {
        if (this.connection == null) {
            openConnection();
        }
        return this.connection.openInputStream();
    }

    public final void close() throws IOException {
        FileConnection fc;
        if ((fc = this.connection) != null) {
            fc.close();
        }
        this.connection = null;
    }

    public final long getSize() {
        FileConnection fc;
        // Returns 0 while no connection is open.
        return (fc = this.connection) == null ? 0L : fc.fileSize();
    }

    public final Vector listRoots() {
        String[] roots;
        Vector result = new Vector((roots = FileSystemRegistry.listRoots()).length);
        for (int i = 0; i < roots.length; i++) {
            // Drops the first character of each root name the registry returns.
            result.addElement(roots[i].substring(1));
        }
        return result;
    }

    public final Vector listFiles(boolean dirsOnly) throws IOException {
        this.openConnection();
        String[] fileList = this.connection.list();
        this.close();
        Vector result = new Vector(fileList.length + 1);
        for (int i = 0; i < fileList.length; i++) {
            // Keeps every entry when dirsOnly is false; when it is true, only names ending in "/"
            // pass.
            if ((dirsOnly & !fileList[i].endsWith("/")) == false) {
                int offset = fileList[i].startsWith("/") ? 1 : 0;
                // For path "e:/d/" (5 chars) and entry "/e:/d/sub/", offset is 1 and substring(6)
                // gives "sub/".
                result.addElement(fileList[i].substring(offset + this.path.length()));
            }
        }
        return result;
    }

    public final void deleteFile() throws IOException {
        // Needs an open connection, so a stream method must have been called since the last
        // close().
        this.connection.delete();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jo");
    }

    public static void staticSuperCleaningRoutine() {}
}
