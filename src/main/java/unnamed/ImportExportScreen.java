/*
 * Shows four headed sections (status list, messages, hot keys and colours), each with an import
 * and an export entry. An entry records which action to run through setSelectedIndex and then
 * calls openForm. The chosen path comes back through onTextEntered, which starts the matching
 * transfer. The index is state set by one call and read by a later one, so it must be set before
 * the browser opens.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Import/export menu of four sections, each with an import and an export entry. Every entry stores
 * an index here and then opens a PathBrowser whose picked path is passed to onTextEntered.
 */
public final class ImportExportScreen extends BaseScreen implements PathListener, PublicKeys {
 /**
  * Stays -1 until an entry is chosen, and onTextEntered ignores it.
  */
 private int selectedIndex = -1;

    static {
        MultiME.classLoaded("gu");
    }

    public ImportExportScreen(FakeDisplay display, Displayable previous) {
        super(display, previous, Strings.importExportTitle);
        items.addElement(new TextItem(Strings.statusHeader, true));
        items.addElement(new StatusListImportItem(this, Strings.importLabel));
        items.addElement(new StatusListExportItem(this, Strings.exportLabel));
        items.addElement(new Spacer(10));
        items.addElement(new TextItem(Strings.messageHeader, true));
        items.addElement(new MessagesImportItem(this, Strings.importLabel));
        items.addElement(new MessagesExportItem(this, Strings.exportLabel));
        items.addElement(new Spacer(10));
        items.addElement(new TextItem(Strings.hotKeysHeader, true));
        items.addElement(new HotKeysImportItem(this, Strings.importLabel));
        items.addElement(new HotKeysExportItem(this, Strings.exportLabel));
        items.addElement(new Spacer(10));
        items.addElement(new TextItem(Strings.coloursHeader, true));
        items.addElement(new ColoursImportItem(this, Strings.importLabel));
        items.addElement(new ColoursExportItem(this, Strings.exportLabel));
        show(display);
        this.previous = previous;
    }

    /**
     * Export entries pass true to pick a folder and import entries pass false to pick a file, as
     * HotKeysExportItem and HotKeysImportItem show.
     */
    public final void openForm(boolean pickFolder) {
        new PathBrowser(null, display, this, this, pickFolder);
    }

    // Runs the action chosen by the last selected menu item on the picked path
    public final void onTextEntered(String path) {
        // Index 0 comes from StatusListImportItem, 1 from StatusListExportItem, 2 from HotKeysImportItem, 3 from
        // HotKeysExportItem, 4 from ColoursImportItem, 5 from ColoursExportItem, 6 from MessagesImportItem
        // and 7 from MessagesExportItem. Alternative entries pass 1 where the normal ones pass 0. The
        // on and off presence pairs differ only in the second argument. Objects are built only for
        // their construction side effects.
        switch (selectedIndex) {
            case 0:
                // Status lists and messages use a transfer class of their own, where import passes
                // 0 and export passes 1.
                new StatusListTransfer(path, 0);
                break;
            case 1:
                new StatusListTransfer(path, 1);
                break;
            case 2:
                // Hot keys and colours share RecordStoreTransfer. The first argument is 0 for
                // import and 1 for export; the second is 1 for hot keys and 0 for colours.
                new RecordStoreTransfer(0, 1, path);
                break;
            case 3:
                new RecordStoreTransfer(1, 1, path);
                break;
            case 4:
                new RecordStoreTransfer(0, 0, path);
                break;
            case 5:
                new RecordStoreTransfer(1, 0, path);
                break;
            case 6:
                // Both message cases pass false as the third argument and differ only in the
                // second.
                new TemplateTransfer(path, 0, false);
                break;
            case 7:
                new TemplateTransfer(path, 1, false);
                break;
            // -1, the value before any entry was chosen, and every index outside 0 to 7 end here
            // without action.
            default:
                break;
        }
    }

    /**
     * Any int is accepted. Values outside 0 to 7 make onTextEntered do nothing.
     */
    public static int setSelectedIndex(ImportExportScreen menu, int index) {
        // The index is not cleared after onTextEntered runs; it changes only when another entry is
        // chosen.
        menu.selectedIndex = index;
        return index;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("gu");
    }

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int k) {
        super.__keyPressed(k);
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int k) {
        super.__keyRepeated(k);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int k) {
        super.__keyReleased(k);
    }

    public static void staticSuperCleaningRoutine() {}
}
