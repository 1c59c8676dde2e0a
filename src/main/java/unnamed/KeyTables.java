/*
 * Builds one Vector of KeyEntry per context from LABELS once, at class load. Code 0 is skipped so
 * noKey stays apart from the lists.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * The actions hot keys can be bound to, one list for each context: common, roster and a contact's
 * messages; each names an entry of that screen's menu (the common ones the roster's). Code 0
 * (noKey) binds nothing.
 */
public final class KeyTables {
    private static final String[][] LABELS = {
        {"None", Strings.status, Strings.soundsTitle, Strings.fontsTitle, Strings.importExportTitle},
        {"None", Strings.sendStatus, Strings.editContact},
        {"None", Strings.write, Strings.back},
    };
    public static KeyEntry noKey = new KeyEntry(0, LABELS[0]);
    public static Vector[] keyLists = new Vector[LABELS.length];

    static {
        MultiME.classLoaded("se");
        for (int i = 0; i < LABELS.length; i++) {
            keyLists[i] = new Vector();
            // Each code equals its label's index, so list position is code minus 1. Reordering a
            // row changes what stored codes mean.
            for (int code = 1; code < LABELS[i].length; code++) {
                keyLists[i].addElement(new KeyEntry(code, LABELS[i]));
            }
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("se");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
