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
        // Index 4 makes submit build PresenceSender(0, 0, text). The dialog opens in multi-line
        // form.
        PresenceMenu.setSelectedIndex(owner, 4);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ou");
    }

    public static void staticSuperCleaningRoutine() {}
}
