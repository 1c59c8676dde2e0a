package unnamed;

import multime.MultiME;

public final class PresenceOffAltItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("k");
    }

    public PresenceOffAltItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 5 makes onTextEntered build PresenceSender(1, 0, text). The browser
        // picks a folder to export into.
        PresenceMenu.setSelectedIndex(owner, 5);
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("k");
    }

    public static void staticSuperCleaningRoutine() {}
}
