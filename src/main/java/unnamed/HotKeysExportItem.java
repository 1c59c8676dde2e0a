/*
 * A menu entry of ImportExportScreen that selects the hot keys export and opens a folder browser.
 * The export starts only when the picked path reaches onTextEntered.
 */
package unnamed;

import multime.MultiME;

public final class HotKeysExportItem extends UnderlinedMenuItem {
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("ot");
    }

    public HotKeysExportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 3 makes onTextEntered build RecordStoreTransfer(1, 1, text). The browser
        // picks a folder to export into.
        ImportExportScreen.setSelectedIndex(owner, 3);
        // The index is set before the browser opens because onTextEntered reads it when the path
        // comes back.
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ot");
    }

    public static void staticSuperCleaningRoutine() {}
}
