/*
 * Holds one hot key binding: one action code per context in actions, the key codes, and the two
 * flags. It also renders the keys as text for the list row and the capture item. HotKeyListScreen
 * saves and loads these fields in a fixed order.
 */
package unnamed;

import multime.MultiME;

/**
 * One hot key: the key (or two keys pressed one after the other) and the action it runs in each
 * context (a KeyTables code; noKey binds none). HotKeyListScreen keeps the list.
 */
public final class HotKey extends ListEntry {
    public int[] actions = {KeyTables.noKey.code, KeyTables.noKey.code, KeyTables.noKey.code};
    public int key1;
    public int key2;
    public boolean twoKeys;
    public boolean active;

    static {
        MultiME.classLoaded("sc");
    }

    /** The key(s) as they are written: a key's character, or its code; "-" is no key. */
    static String keyText(int key1, int key2, boolean twoKeys) {
        // For example, key1 65 gives "A", key1 -5 gives "(-5)" and 0 gives "-". Two keys 49 and 50
        // give "1 2". key2 is ignored when twoKeys is false.
        return twoKeys ? keyText(key1, 0, false) + " " + keyText(key2, 0, false)
                : key1 == 0 ? "-" : key1 > 32 && key1 < 127 ? String.valueOf((char) key1) : "(" + key1 + ")";
    }

    public String toString() {
        return keyText(key1, key2, twoKeys);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
