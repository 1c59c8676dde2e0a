/*
 * Holds no state or behaviour beyond calling MultiME.classLoaded when loaded and from
 * staticClinitSuperClone.
 */
package unnamed;

import multime.MultiME;

/**
 * The look of a FormScreen; no screen sets one.
 */
public class FormStyle {
    static {
        MultiME.classLoaded("vr");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vr");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
