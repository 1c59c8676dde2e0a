/*
 * Has no fields or methods of its own; loading the class and staticClinitSuperClone both report
 * "zb" to MultiME.classLoaded.
 */
package unnamed;

import multime.MultiME;

/**
 * Per-contact encryption state handed to Contact's constructor. No contact has one yet.
 */
public final class Crypto {
    static {
        MultiME.classLoaded("zb");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
