/*
 * Turns a bundled text table into parallel column lists. load reads the resource's bytes, decodes
 * them as UTF-8, cuts them into lines and hands each trimmed line to addRow. addRow splits the
 * line at tabs and appends one cell to every Vector. All Vectors therefore keep the same length,
 * and element i of each belongs to row i.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * Reads a UTF-8 text resource of tab-separated columns, one row a line, into one Vector per
 * column. Rows with too few columns are skipped.
 */
public final class ResourceLoader {
    static {
        MultiME.classLoaded("ub");
    }

    /** Returns the columns, or null when the resource is missing or has no rows. */
    public Vector[] load(String path, int columns) {
        Vector[] lists = new Vector[columns];
        for (int i = 0; i < columns; i++) {
            lists[i] = new Vector();
        }
        try {
            InputStream in = getClass().getResourceAsStream(path);
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Reads one byte at a time until read returns -1.
            for (int b; (b = in.read()) >= 0;) {
                bytes.write(b);
            }
            in.close();
            String text = new String(bytes.toByteArray(), "UTF-8");
            int start = 0;
            while (start < text.length()) {
                int end = text.indexOf('\n', start);
                // A last line without a '\n' runs to the end of the text.
                end = end < 0 ? text.length() : end;
                // trim drops the '\r' of Windows line ends, but it also drops leading and trailing
                // tabs. A row whose last cell is empty therefore loses its tab and is skipped.
                addRow(lists, text.substring(start, end).trim());
                start = end + 1;
            }
        } catch (Exception e) {
            return null;
        }
        // A resource in which every row was skipped counts as empty.
        return lists[0].size() == 0 ? null : lists;
    }

    private static void addRow(Vector[] lists, String line) {
        String[] cells = new String[lists.length];
        int start = 0;
        // The first columns - 1 cells each end at a tab, and the last cell takes the rest. With 2
        // columns, "en\tHello\tWorld" gives "en" and "Hello\tWorld".
        for (int i = 0; i < lists.length - 1; i++) {
            int end = line.indexOf('\t', start);
            if (end < 0) {
                return;
            }
            cells[i] = line.substring(start, end);
            start = end + 1;
        }
        cells[lists.length - 1] = line.substring(start);
        // Cells are added only after the whole row has been split, so a short row never makes one
        // Vector longer than the others.
        for (int i = 0; i < lists.length; i++) {
            lists[i].addElement(cells[i]);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ub");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
