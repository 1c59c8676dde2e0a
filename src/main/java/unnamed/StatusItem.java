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
        // Index 0 makes submit build StatusNotifier(text, 0). The dialog opens in multi-line form.
        PresenceMenu.setSelectedIndex(owner, 0);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nr");
    }

    public static void staticSuperCleaningRoutine() {}
}
