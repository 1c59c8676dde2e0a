/*
 * Pairs an action code with a label taken from a label table by index. It serves both as a real
 * list entry and as a lookup key built with null labels.
 */
package unnamed;

import multime.MultiME;

/**
 * An action a hot key can be bound to: its code and its label. Entries are equal when their codes
 * are, so a stored code finds its entry in a KeyTables list.
 */
public final class KeyEntry {
    public final int code;
    public final String label;

    static {
        MultiME.classLoaded("sf");
    }

    /** The label is labels[code]; null labels leave it null (an entry only to look a code up). */
    public KeyEntry(int code, String[] labels) {
        this.code = code;
        // code must be a valid index into labels, or the array access throws. KeyTables builds
        // codes only from its own row indexes.
        this.label = labels == null ? null : labels[code];
    }

    public boolean equals(Object other) {
        return other instanceof KeyEntry && ((KeyEntry) other).code == code;
    }

    public int hashCode() {
        return code;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
