/*
 * Menu entry that marks its owning ImportExportScreen for a colours import by setting selection
 * index 4, then opens the owner's form with false.
 */
package unnamed;

import multime.MultiME;

public final class ColoursImportItem extends UnderlinedMenuItem {
    /**
     * The screen whose selection and form this entry drives.
     */
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("ou");
    }

    public ColoursImportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 4 makes onTextEntered build RecordStoreTransfer(0, 0, text). The browser
        // picks a file to import.
        ImportExportScreen.setSelectedIndex(owner, 4);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ou");
    }

    public static void staticSuperCleaningRoutine() {}
}
