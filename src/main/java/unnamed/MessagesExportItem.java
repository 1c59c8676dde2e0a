/*
 * A menu entry on the import/export screen that starts a template export. It stores index 7 on its
 * owner, then opens the owner's form with true. Order matters: the index must be set before
 * openForm.
 */
package unnamed;

import multime.MultiME;

public final class MessagesExportItem extends UnderlinedMenuItem {
    private final ImportExportScreen owner;

    static {
        MultiME.classLoaded("np");
    }

    public MessagesExportItem(ImportExportScreen owner, String label) {
        super(label);
        this.owner = owner;
    }

    public final void performAction() {
        // Index 7 makes onTextEntered build TemplateTransfer(text, 1, false). The browser
        // picks a folder to export into.
        ImportExportScreen.setSelectedIndex(owner, 7);
        owner.openForm(true);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("np");
    }

    public static void staticSuperCleaningRoutine() {}
}
