package unnamed;

import multime.MultiME;

public final class PresenceOnAltItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("ot");
    }

    public PresenceOnAltItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 3 makes onTextEntered build PresenceSender(1, 1, text). The browser
        // picks a folder to export into.
        PresenceMenu.setSelectedIndex(owner, 3);
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ot");
    }

    public static void staticSuperCleaningRoutine() {}
}
