/*
 * A menu entry of ImportExportScreen that selects the hot keys import and opens a file browser.
 * The import starts only when the picked path reaches onTextEntered.
 */
package unnamed;

import multime.MultiME;

public final class HotKeysImportItem extends UnderlinedMenuItem {
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("nq");
    }

    public HotKeysImportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 2 makes onTextEntered build RecordStoreTransfer(0, 1, text). The browser
        // picks a file to import.
        ImportExportScreen.setSelectedIndex(owner, 2);
        // The index is set before the browser opens because onTextEntered reads it when the path
        // comes back.
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nq");
    }

    public static void staticSuperCleaningRoutine() {}
}
