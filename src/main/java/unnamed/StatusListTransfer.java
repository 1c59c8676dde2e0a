/*
 * Moves the status list texts between the StatusList singleton and a status.dat file. The
 * constructor passes path, mode and the file name to the DataTransfer base, and the read or write
 * hook then hands its stream to StatusList.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import multime.MultiME;

/**
 * Imports (mode 0) or exports (mode 1, as status.dat) the texts of the status list.
 */
public final class StatusListTransfer extends DataTransfer {
    static {
        MultiME.classLoaded("sk");
    }

    public StatusListTransfer(String path, int mode) {
        transfer(path, mode, "status.dat");
    }

    protected void read(DataInputStream in) throws IOException {
        // save follows read so that the imported texts are stored as well as loaded into the list.
        StatusList.getInstance().read(in);
        StatusList.getInstance().save();
    }

    protected void write(DataOutputStream out) throws IOException {
        StatusList.getInstance().write(out);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
