/*
 * MicroEmulator's protocol lookup for "file://" URLs: hands out the Motorola file connection stand-in.
 */
package org.microemu.cldc.file;

import org.microemu.cldc.ClosedConnection;

import com.motorola.io.LocalFileConnection;

public class Connection implements ClosedConnection {
    public javax.microedition.io.Connection open(String name) {
        return new LocalFileConnection(name.substring("file://".length()));
    }
}
