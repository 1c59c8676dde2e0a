package unnamed;

import multime.MultiME;

public final class PresenceOffItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("ou");
    }

    public PresenceOffItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 4 makes onTextEntered build PresenceSender(0, 0, text). The browser
        // picks a file to import.
        PresenceMenu.setSelectedIndex(owner, 4);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ou");
    }

    public static void staticSuperCleaningRoutine() {}
}
