package unnamed;

import multime.MultiME;

/**
 * The node of the mood items, which are drawn like the other items.
 */
public final class ResourceManager {
    static {
        MultiME.classLoaded("vd");
    }

    public static TlvNode getIcon() {
        return Theme.get();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
