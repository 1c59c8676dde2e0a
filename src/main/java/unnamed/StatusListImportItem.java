/*
 * Ties one menu line to the import path of the owning ImportExportScreen, which is fixed at
 * construction. The action only sets state on the owner and opens its form, so all the transfer
 * work happens later in the owner.
 */
package unnamed;

import multime.MultiME;

public final class StatusListImportItem extends UnderlinedMenuItem {
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("nr");
    }

    public StatusListImportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 0 makes onTextEntered build StatusListTransfer(text, 0). The browser
        // picks a file to import.
        ImportExportScreen.setSelectedIndex(owner, 0);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nr");
    }

    public static void staticSuperCleaningRoutine() {}
}
