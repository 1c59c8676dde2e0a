/*
 * Keeps one lazily built int table that starts as a copy of DEFAULTS and is then overwritten from
 * the "colors" record. Each entry is a 4-byte big-endian int in index order. getValue builds the
 * table on first use, and setValue changes one entry and rewrites the whole record.
 * staticSuperCleaningRoutine drops the table so the next read loads it again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import multime.MultiME;

/**
 * The colour table (0xRRGGBB) of the drawn UI, kept in the record store "colors" once changed
 * (SliderScreen). Index 11 is a metric: the padding of a list row.
 */
public final class Colors {
    /**
     * Holds 45 entries (indices 0 to 44), so a full record is 45 × 4 = 180 bytes.
     */
    private static final int[] DEFAULTS = {
        0xFFFFFF, // 0 screen background
        0x000000, // 1 text
        0xFFFFFF, // 2 value box background
        0x20407F, // 3 title bar background
        0xFFFFFF, // 4 title text
        0xC8D8F0, // 5 focus background
        0x20407F, // 6 link underline
        0xE0E0E0, // 7 soft key bar background
        0x000000, // 8 soft key text
        0x808080, // 9 second line text
        0x20407F, // 10 focused text
        2,        // 11 row padding (pixels)
        0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, // 12-27 unused
        0xE0E0E0, // 28 progress bar background
        0x3060C0, // 29 progress fill, gradient start
        0x80A0F0, // 30 progress gradient end
        0x000000, // 31 progress label and border
        0, 0, 0,  // 32-34 unused
        0x3060C0, // 35 focused outline
        0x404040, // 36 drop-down arrow
        0, 0, 0, 0, 0, 0, 0, // 37-43 unused
        0x808080, // 44 outline, slider track and knob
    };
    /**
     * Null until the first getValue, and again after staticSuperCleaningRoutine.
     */
    private static int[] values;

    static {
        MultiME.classLoaded("vx");
    }

    public static int getValue(int index) {
        if (values == null) {
            int[] table = new int[DEFAULTS.length];
            // Works on a copy so DEFAULTS itself is never changed by loading or setValue.
            System.arraycopy(DEFAULTS, 0, table, 0, table.length);
            byte[] data = RecordStorage.load("colors");
            try {
                if (data != null) {
                    DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                    // Reads exactly the table's length; bytes past 180 in a longer record are
                    // ignored.
                    for (int i = 0; i < table.length; i++) {
                        table[i] = in.readInt();
                    }
                }
            } catch (java.io.IOException e) {
                // A missing record keeps the defaults, a shorter one those past its end.
            }
            values = table;
        }
        // An index outside 0 to 44 throws ArrayIndexOutOfBoundsException.
        return values[index];
    }

    /** Changes one colour and saves the table. */
    public static void setValue(int index, int value) {
        // Loads the table first; without this step values could still be null here.
        getValue(index);
        values[index] = value;
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The whole table is written each time, so the record always holds all 45 entries.
            for (int i = 0; i < values.length; i++) {
                out.writeInt(values[i]);
            }
            RecordStorage.save("colors", bytes.toByteArray());
        } catch (java.io.IOException e) {
            // On failure the change stays in memory for this run only.
            MultiME.out.println("colours not saved: " + e);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vx");
    }

    /** Also makes the table load again from the record store. */
    public static void staticSuperCleaningRoutine() {
        values = null;
    }
}
