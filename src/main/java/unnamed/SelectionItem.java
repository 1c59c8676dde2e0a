/*
 * Pairs a display name with a position and any attached object. toString returns the name, so
 * lists that print their entries show it. index and data are kept exactly as given.
 */
package unnamed;

import multime.MultiME;

/**
 * An entry of a FormScreen: its name, position and data.
 */
public class SelectionItem extends ListEntry {
    public String name;
    public int index;
    public Object data;

    static {
        MultiME.classLoaded("vm");
    }

    public SelectionItem(String name, int index, Object data) {
        this.name = name;
        this.index = index;
        this.data = data;
    }

    public String toString() {
        return name;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
