/*
 * Stand-in for Motorola's file API (a device API no registry serves): the members FileStorage calls.
 * Implemented over java.io.File by LocalFileConnection.
 */
package com.motorola.io;

import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.io.StreamConnection;

public interface FileConnection extends StreamConnection {
    boolean exists();

    /** Creates the file, or the folder when the URL ends in '/'. */
    boolean create() throws IOException;

    boolean delete() throws IOException;

    long fileSize();

    /** Writes from byte byteOffset on, over what the file holds there. */
    OutputStream openOutputStream(long byteOffset) throws IOException;

    /** Full paths of the folder's entries, such as "/a/b.txt"; folders end in '/'. */
    String[] list() throws IOException;
}
