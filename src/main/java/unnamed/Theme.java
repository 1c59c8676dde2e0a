/*
 * Creates the shared ThemeNode on the first get and returns that same node afterwards.
 * staticSuperCleaningRoutine drops it, so the next get builds a new node while items built earlier
 * keep the old one.
 */
package unnamed;

import multime.MultiME;

/**
 * The shared theme node of plain items.
 */
public final class Theme {
    private static ThemeNode node;

    static {
        MultiME.classLoaded("vc");
    }

    public static ThemeNode get() {
        if (node == null) {
            node = new ThemeNode();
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
