package unnamed;

import multime.MultiME;

/**
 * The look of a FormScreen; none of the screens sets one yet.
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
