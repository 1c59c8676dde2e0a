/*
 * Holds no state; its static block and helper only notify MultiME.
 */
package unnamed;

import multime.MultiME;

final public class SettingsHolder {

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("kv");
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("kv");
    }
}
