package unnamed;

import multime.MultiME;

public final class StatusItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("nr");
    }

    public StatusItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 0 makes onTextEntered build StatusNotifier(text, 0). The browser
        // picks a file to import.
        PresenceMenu.setSelectedIndex(owner, 0);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nr");
    }

    public static void staticSuperCleaningRoutine() {}
}
