/*
 * Carries no state or behaviour of its own; its static block only reports the class as loaded to
 * MultiME.
 */
package unnamed;

import multime.MultiME;

/**
 * The theme node an item is built with. The items read nothing from it.
 */
public class ThemeNode {
    static {
        MultiME.classLoaded("vb");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
