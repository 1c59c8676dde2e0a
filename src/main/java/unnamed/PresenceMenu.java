package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Import/export menu of four sections, each with an import and an export entry. Every entry stores
 * an index here and then opens a PathBrowser whose picked path is passed to onTextEntered.
 */
public final class PresenceMenu extends BaseScreen implements FormActions, PublicKeys {
 /**
  * Stays -1 until an entry is chosen, and onTextEntered ignores it.
  */
 private int selectedIndex = -1;

    static {
        MultiME.classLoaded("gu");
    }

    public PresenceMenu(FakeDisplay display, Displayable previous) {
        super(display, previous, Strings.actionsMenuTitle);
        items.addElement(new TextItem(Strings.statusHeader, true));
        items.addElement(new StatusItem(this, Strings.optionLabel));
        items.addElement(new StatusAltItem(this, Strings.altOptionLabel));
        items.addElement(new Spacer(10));
        items.addElement(new TextItem(Strings.messageHeader, true));
        items.addElement(new MessageItem(this, Strings.optionLabel));
        items.addElement(new MessageAltItem(this, Strings.altOptionLabel));
        items.addElement(new Spacer(10));
        items.addElement(new TextItem(Strings.presenceOnHeader, true));
        items.addElement(new PresenceOnItem(this, Strings.optionLabel));
        items.addElement(new PresenceOnAltItem(this, Strings.altOptionLabel));
        items.addElement(new Spacer(10));
        items.addElement(new TextItem(Strings.presenceOffHeader, true));
        items.addElement(new PresenceOffItem(this, Strings.optionLabel));
        items.addElement(new PresenceOffAltItem(this, Strings.altOptionLabel));
        show(display);
        this.previous = previous;
    }

    public final void openForm(boolean singleLineForm) {
        new PathBrowser(null, display, this, this, singleLineForm);
    }

    // Runs the action chosen by the last selected menu item on the picked path
    public final void onTextEntered(String str) {
        // Index 0 comes from StatusItem, 1 from StatusAltItem, 2 from PresenceOnItem, 3 from
        // PresenceOnAltItem, 4 from PresenceOffItem, 5 from PresenceOffAltItem, 6 from MessageItem
        // and 7 from MessageAltItem. Alternative entries pass 1 where the normal ones pass 0. The
        // on and off presence pairs differ only in the second argument. Objects are built only for
        // their construction side effects.
        switch (selectedIndex) {
            case 0:
                new StatusNotifier(str, 0);
                break;
            case 1:
                new StatusNotifier(str, 1);
                break;
            case 2:
                new PresenceSender(0, 1, str);
                break;
            case 3:
                new PresenceSender(1, 1, str);
                break;
            case 4:
                new PresenceSender(0, 0, str);
                break;
            case 5:
                new PresenceSender(1, 0, str);
                break;
            case 6:
                new MessageSender(str, 0, false);
                break;
            case 7:
                new MessageSender(str, 1, false);
                break;
            default:
                break;
        }
    }

    /**
     * Any int is accepted. Values outside 0 to 7 make onTextEntered do nothing.
     */
    public static int setSelectedIndex(PresenceMenu menu, int index) {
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
