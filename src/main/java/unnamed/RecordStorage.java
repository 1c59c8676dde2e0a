/*
 * Saves and loads one byte array per store name, always as record 1 of a record store with that
 * name. Every call opens the store and closes it again. Callers pass in and get back the whole
 * array, and errors never reach them.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * Keeps one record per record store: the settings, lists and texts the program saves.
 */
public final class RecordStorage {
    static {
        MultiME.classLoaded("zn");
    }

    /** The store's record, or null when there is none. */
    public static byte[] load(String name) {
        try {
            // Because create is true, loading an unknown name leaves an empty store behind and
            // returns null.
            RecordStore store = RecordStore.openRecordStore(name, true);
            byte[] data = store.getNumRecords() > 0 ? store.getRecord(1) : null;
            store.closeRecordStore();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    public static void save(String name, byte[] data) {
        try {
            RecordStore store = RecordStore.openRecordStore(name, true);
            // In an empty store, the first addRecord gets record ID 1, which is the ID that load
            // and later saves read and overwrite.
            if (store.getNumRecords() == 0) {
                store.addRecord(data, 0, data.length);
            } else {
                store.setRecord(1, data, 0, data.length);
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // A failed save is only printed, so the caller cannot tell it failed. A null array
            // also ends up here, through data.length.
            MultiME.out.println(name + " not saved: " + e);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
