package unnamed;

import multime.MultiME;

/**
 * Whether the status was switched to away or not-available by itself rather than by the user;
 * a status chosen by hand clears both.
 */
public final class AutoStatus {
    public static boolean awayActive;
    public static boolean extendedAwayActive;

    static {
        MultiME.classLoaded("zj");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
