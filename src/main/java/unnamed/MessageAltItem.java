package unnamed;

import multime.MultiME;

public final class MessageAltItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("np");
    }

    public MessageAltItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 7 makes onTextEntered build MessageSender(text, 1, false). The browser
        // picks a folder to export into.
        PresenceMenu.setSelectedIndex(owner, 7);
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("np");
    }

    public static void staticSuperCleaningRoutine() {}
}
