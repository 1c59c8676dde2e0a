/*
 * Moves one saved record between a file and the record store, unchanged. read stores the file's
 * bytes as the whole record and resets the classes that hold those settings. write copies the
 * record out. The constructor picks the store from the set and hands the path, mode and file name
 * to DataTransfer.transfer.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import multime.MultiME;

/**
 * Imports (mode 0) or exports (mode 1) the record of the hot keys (set 1, hotkeys.dat) or of the
 * colours (set 0, colours.dat) as it is kept.
 */
public final class RecordStoreTransfer extends DataTransfer {
    private final String store;

    static {
        MultiME.classLoaded("sl");
    }

    public RecordStoreTransfer(int mode, int set, String path) {
        // Any set other than 1 picks the colours. store is assigned before transfer is called.
        store = set == 1 ? "hotkeys" : "colors";
        transfer(path, mode, set == 1 ? "hotkeys.dat" : "colours.dat");
    }

    protected void read(DataInputStream in) throws IOException {
        // Takes as many bytes as available() reports as the whole content. readFully throws if
        // fewer arrive.
        byte[] data = new byte[in.available()];
        in.readFully(data);
        RecordStorage.save(store, data);
        // The colours load again at the next paint, the hot keys at the next key.
        Colors.staticSuperCleaningRoutine();
        HotKeyListScreen.staticSuperCleaningRoutine();
    }

    protected void write(DataOutputStream out) throws IOException {
        byte[] data = RecordStorage.load(store);
        // With no saved record, nothing is written.
        if (data != null) {
            out.write(data);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
