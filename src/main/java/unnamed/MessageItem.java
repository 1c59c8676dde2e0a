package unnamed;

import multime.MultiME;

public final class MessageItem extends UnderlinedMenuItem {
    private final PresenceMenu owner;

    static {
        MultiME.classLoaded("no");
    }

    public MessageItem(PresenceMenu owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 6 makes onTextEntered build MessageSender(text, 0, false). The browser
        // picks a file to import.
        PresenceMenu.setSelectedIndex(owner, 6);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("no");
    }

    public static void staticSuperCleaningRoutine() {}
}
