/*
 * A menu entry on the import/export screen that starts a template import. It stores index 6 on its
 * owner, then opens the owner's form with false. Order matters: the index must be set before
 * openForm.
 */
package unnamed;

import multime.MultiME;

public final class MessagesImportItem extends UnderlinedMenuItem {
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("no");
    }

    public MessagesImportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 6 makes onTextEntered build TemplateTransfer(text, 0, false). The browser
        // picks a file to import.
        ImportExportScreen.setSelectedIndex(owner, 6);
        owner.openForm(false);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("no");
    }

    public static void staticSuperCleaningRoutine() {}
}
