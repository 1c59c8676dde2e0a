package unnamed;

import multime.MultiME;

public final class PresenceOnItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("nq");
    }

    public PresenceOnItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 2 makes onTextEntered build PresenceSender(0, 1, text). The browser
        // picks a file to import.
        PresenceMenu.setSelectedIndex(owner, 2);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nq");
    }

    public static void staticSuperCleaningRoutine() {}
}
