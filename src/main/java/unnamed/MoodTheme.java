/*
 * Gives mood items the node returned by Theme.get(), so they are drawn with the same node as the
 * other items.
 */
package unnamed;

import multime.MultiME;

/**
 * The node of the mood items, which are drawn like the other items.
 */
public final class MoodTheme {
    static {
        MultiME.classLoaded("vd");
    }

    public static ThemeNode getNode() {
        return Theme.get();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
