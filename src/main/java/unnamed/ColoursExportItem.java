/*
 * Menu entry that marks its owning ImportExportScreen for a colours export by setting selection
 * index 5, then opens the owner's form with true.
 */
package unnamed;

import multime.MultiME;

public final class ColoursExportItem extends UnderlinedMenuItem {
    /**
     * The screen whose selection and form this entry drives.
     */
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("k");
    }

    public ColoursExportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 5 makes onTextEntered build RecordStoreTransfer(1, 0, text). The browser
        // picks a folder to export into.
        ImportExportScreen.setSelectedIndex(owner, 5);
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("k");
    }

    public static void staticSuperCleaningRoutine() {}
}
