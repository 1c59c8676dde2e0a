/*
 * Creates one shared instance on first access, and its fields mirror the record store with all
 * eleven values loaded at once. Each save method rewrites a single record as decimal text through
 * put. put first pads the store with empty records so the target ID exists. play maps an event
 * slot to its chosen sound and looks up the type and resource in /sounds/res.txt, which is loaded
 * once and kept in a static.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * The sound settings, kept in the record store "sounds": records 1 to 9 hold the sound slots (a row
 * of /sounds/res.txt each), record 10 the mood option and record 11 the duration (0 to 100).
 */
public final class SoundSettings {
    private static SoundSettings instance;
    /** The rows of /sounds/res.txt (type, resource, name), read at the first event sound. */
    private static Vector[] sounds;

    public int sound1;
    public int sound2;
    public int sound3;
    public int sound4;
    public int sound5;
    public int sound6;
    public int sound7;
    public int sound8;
    public int sound9;
    public boolean mood;
    public int duration;

    static {
        MultiME.classLoaded("sa");
    }

    public static SoundSettings getInstance() {
        if (instance == null) {
            instance = new SoundSettings();
            instance.load();
        }
        return instance;
    }

    private void load() {
        // Index 0 is never used, so record IDs map straight to array positions. Unread entries
        // stay 0.
        int[] values = new int[12];
        try {
            RecordStore store = RecordStore.openRecordStore("sounds", true);
            // Stops at whichever ends first: the eleven known records or the store's highest ID. A
            // store whose next ID is 4 reads records 1 to 3 and leaves the rest at 0.
            for (int r = 1; r < values.length && r < store.getNextRecordID(); r++) {
                byte[] data = store.getRecord(r);
                // A record with no data counts as 0. Text that is not an integer throws, which
                // ends the loop and keeps the values read so far.
                values[r] = data == null ? 0 : Integer.parseInt(new String(data));
            }
            store.closeRecordStore();
        } catch (Exception e) {
            // A missing record leaves the defaults.
        }
        sound1 = values[1];
        sound2 = values[2];
        sound3 = values[3];
        sound4 = values[4];
        sound5 = values[5];
        sound6 = values[6];
        sound7 = values[7];
        sound8 = values[8];
        sound9 = values[9];
        mood = values[10] != 0;
        duration = values[11];
    }

    private static void put(int record, int value) {
        try {
            RecordStore store = RecordStore.openRecordStore("sounds", true);
            // Adding empty records until the next ID passes record makes the target of setRecord
            // exist. Writing record 11 into an empty store first adds records 1 to 11.
            while (store.getNextRecordID() <= record) {
                store.addRecord(null, 0, 0);
            }
            // Values are stored as decimal text, which load parses back with Integer.parseInt.
            byte[] data = String.valueOf(value).getBytes();
            store.setRecord(record, data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
            MultiME.out.println("sounds not saved: " + e);
        }
    }

    public void saveSound1() {
        put(1, sound1);
    }

    public void saveSound2() {
        put(2, sound2);
    }

    public void saveSound3() {
        put(3, sound3);
    }

    public void saveSound4() {
        put(4, sound4);
    }

    public void saveSound5() {
        put(5, sound5);
    }

    public void saveSound6() {
        put(6, sound6);
    }

    public void saveSound7() {
        put(7, sound7);
    }

    public void saveSound8() {
        put(8, sound8);
    }

    public void saveSound9() {
        put(9, sound9);
    }

    /** Plays the sound chosen for an event (slot 1 to 9) for the saved duration, as Play does. */
    public static void play(int slot) {
        SoundSettings settings = getInstance();
        // Slot 1 picks sound1, and a slot outside 1 to 9 throws ArrayIndexOutOfBoundsException.
        // The chosen value is a row index into the resource lists.
        int sound = new int[] {settings.sound1, settings.sound2, settings.sound3, settings.sound4, settings.sound5, settings.sound6, settings.sound7, settings.sound8, settings.sound9}[slot - 1];
        if (sounds == null) {
            // Column 0 holds content types and column 1 resource paths, both read at the same row.
            sounds = new ResourceLoader().load("/sounds/res.txt", 3);
        }
        // No display is passed and repeats is 0, so the sound plays once and is cut off after
        // duration tenths if that is positive.
        new SoundPlayer(null, (String) sounds[0].elementAt(sound), (String) sounds[1].elementAt(sound), settings.duration, 0).play();
    }

    /** Saves the mood option and the duration; the slots are saved one by one. */
    public void save() {
        put(10, mood ? 1 : 0);
        put(11, duration);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sa");
    }

    public static void staticSuperCleaningRoutine() {
        // Clearing instance makes the next getInstance reload from the store, while sounds stays
        // loaded.
        instance = null;
    }
}
