package unnamed;

import multime.MultiME;

public final class StatusAltItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("nn");
    }

    public StatusAltItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 1 makes onTextEntered build StatusNotifier(text, 1). The browser
        // picks a folder to export into.
        PresenceMenu.setSelectedIndex(owner, 1);
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nn");
    }

    public static void staticSuperCleaningRoutine() {}
}
