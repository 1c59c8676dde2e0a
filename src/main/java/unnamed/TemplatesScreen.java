/*
 * Lists the templates in the TEMPLATES message store and lets the user pick, add or edit one.
 * reload copies every stored message into entries, which getItem and getItemCount serve to the
 * base list. onCommand either inserts the chosen body into the target ChatForm at the caret given
 * at construction, or opens EntryEditScreen. EntryEditScreen gets the ListRefresher callback,
 * which runs reload so the list shows the saved entry.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The stored text templates: choosing one inserts it into the chat editor at the caret; new and
 * edit open EntryEditScreen, which saves the entry and has the list read again.
 */
public final class TemplatesScreen extends BaseCanvas implements PublicKeys {
    /**
     * This store number is shared with TemplateTransfer, so the templates it imports are the ones
     * listed here.
     */
    static final int TEMPLATES = 1;
    private final MenuCommand insertCommand = new MenuCommand(Strings.select, MenuCommand.OK, 1);
    private final MenuCommand newCommand = new MenuCommand(Strings.newEntryTitle, MenuCommand.ITEM, 2);
    private final MenuCommand editCommand = new MenuCommand(Strings.edit, MenuCommand.ITEM, 3);
    private final Vector entries = new Vector();
    /**
     * The caret position in target when the screen was opened; it is final, so the template always
     * goes to that position.
     */
    private final int caret;
    private final ChatForm target;
    private final ListRefresher reloader = new ListRefresher() {
        public void refresh() {
            reload();
        }
    };

    static {
        MultiME.classLoaded("xc");
    }

    public TemplatesScreen(FakeDisplay display, Displayable previous, int caret, ChatForm target) {
        this.previous = previous;
        this.caret = caret;
        this.target = target;
        this.title = new Title(Strings.insertText);
        addCommand(insertCommand);
        addCommand(newCommand);
        addCommand(editCommand);
        addCommand(backCommand);
        reload();
        show(display);
    }

    private void reload() {
        // The store is used only for this copy; afterwards the list is drawn from entries alone.
        MessageStore store = new MessageStore(TEMPLATES);
        entries.removeAllElements();
        for (int i = 0; i < store.size(); i++) {
            entries.addElement(store.get(i));
        }
        store.flush();
        refresh();
    }

    public ListEntry getItem(int index) {
        return (ListEntry) entries.elementAt(index);
    }

    public int getItemCount() {
        return entries.size();
    }

    public void onSelect() {
        onCommand(insertCommand, this);
    }

    public void onCommand(MenuCommand command, Displayable displayable) {
        // When getCurrent gives null, insert and edit fall through to the base handling. new still
        // opens the editor, because && binds tighter than || in the test below.
        Message entry = (Message) getCurrent();
        if (command == insertCommand && entry != null) {
            target.insertText(entry.getBody(), caret);
            closeScreen();
        } else if (command == newCommand || command == editCommand && entry != null) {
            // new passes -1 in place of an index, while edit passes focusIndex, the entry under
            // the focus.
            new EntryEditScreen(display, this, command == newCommand ? -1 : focusIndex, TEMPLATES, reloader);
        } else {
            super.onCommand(command, displayable);
        }
    }

    public void keyPressed(int keyCode) {
        // Keys go first to MultiME.globalKeyPressed with this screen; __keyPressed and its
        // siblings below reach the base class handling directly.
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int keyCode) {
        super.__keyPressed(keyCode);
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int keyCode) {
        super.__keyRepeated(keyCode);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int keyCode) {
        super.__keyReleased(keyCode);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("xc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
