package unnamed;

import multime.MultiME;

/**
 * The shared theme node of plain items.
 */
public final class Theme {
    private static TlvNode node;

    static {
        MultiME.classLoaded("vc");
    }

    public static TlvNode get() {
        if (node == null) {
            node = new TlvNode();
        }
        return node;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vc");
    }

    public static void staticSuperCleaningRoutine() {
        node = null;
    }
}
