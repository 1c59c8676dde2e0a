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
        // Index 2 makes submit build PresenceSender(0, 1, text). The dialog opens in multi-line
        // form.
        PresenceMenu.setSelectedIndex(owner, 2);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nq");
    }

    public static void staticSuperCleaningRoutine() {}
}
