package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * Imports (mode 0) or exports (mode 1) the record of the hot keys (set 1, hotkeys.dat) or of the
 * colours (set 0, colours.dat) as it is kept.
 */
public final class PresenceSender extends DataTransfer {
    private final String store;

    static {
        MultiME.classLoaded("sl");
    }

    public PresenceSender(int mode, int set, String path) {
        store = set == 1 ? "hotkeys" : "colors";
        transfer(path, mode, set == 1 ? "hotkeys.dat" : "colours.dat");
    }

    protected void read(DataInputStream in) throws IOException {
        byte[] data = new byte[in.available()];
        in.readFully(data);
        try {
            RecordStore records = RecordStore.openRecordStore(store, true);
            if (records.getNumRecords() == 0) {
                records.addRecord(data, 0, data.length);
            } else {
                records.setRecord(1, data, 0, data.length);
            }
            records.closeRecordStore();
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
        // The colours load again at the next paint.
        Colors.staticSuperCleaningRoutine();
    }

    protected void write(DataOutputStream out) throws IOException {
        try {
            RecordStore records = RecordStore.openRecordStore(store, true);
            byte[] data = records.getNumRecords() > 0 ? records.getRecord(1) : null;
            if (data != null) {
                out.write(data);
            }
            records.closeRecordStore();
        } catch (Exception e) {
            throw new IOException(e.toString());
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
