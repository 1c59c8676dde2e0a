/*
 * Moves one data set between a subclass and a device file through FileStore. Mode 0 reads the
 * whole file at path into memory and gives it to read as a DataInputStream. Any other mode has
 * write fill an in-memory buffer, then stores those bytes at path + fileName in one call.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import multime.MultiME;

/**
 * One data set of the import/export menu (ImportExportScreen): mode 0 reads it from the picked file, mode
 * 1 writes it into the picked folder under its file name. A failure is shown on the main screen.
 */
public abstract class DataTransfer {
    static {
        MultiME.classLoaded("sj");
    }

    /**
     * When there is no main screen, an IOException from either direction is dropped without
     * notice.
     */
    protected void transfer(String path, int mode, String fileName) {
        try {
            if (mode == 0) {
                read(new DataInputStream(new ByteArrayInputStream(FileStore.open(path).read())));
            } else {
                // The whole record is built in memory first, so a write that throws part-way never
                // touches the file.
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                write(new DataOutputStream(bytes));
                // path and fileName are joined with nothing between them, so a folder path has to
                // end in '/'.
                if (!FileStore.open(path + fileName).write(bytes.toByteArray())) {
                    throw new IOException(path + fileName);
                }
            }
        } catch (IOException e) {
            RosterScreen main = AppContext.getInstance().mainScreen;
            if (main != null) {
                main.showError(e.toString());
            }
        }
    }

    protected abstract void read(DataInputStream in) throws IOException;

    protected abstract void write(DataOutputStream out) throws IOException;

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
