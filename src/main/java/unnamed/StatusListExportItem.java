/*
 * Ties one menu line to the export path of the owning ImportExportScreen, which is fixed at
 * construction. The action only sets state on the owner and opens its form, so all the transfer
 * work happens later in the owner.
 */
package unnamed;

import multime.MultiME;

public final class StatusListExportItem extends UnderlinedMenuItem {
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("nn");
    }

    public StatusListExportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 1 makes onTextEntered build StatusListTransfer(text, 1). The browser
        // picks a folder to export into.
        ImportExportScreen.setSelectedIndex(owner, 1);
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("nn");
    }

    public static void staticSuperCleaningRoutine() {}
}
