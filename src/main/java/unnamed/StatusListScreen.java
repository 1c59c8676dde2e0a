/*
 * Shows the six shared StatusEntry objects as a list with Select, Edit, Set default and Back
 * commands, with focus starting on the saved default status. Select closes the list and changes
 * presence on a background thread, either sending the status while connected or connecting with
 * it. Edit opens the inner StatusEditScreen, which writes straight into the shared entry and then
 * saves the whole StatusList. Set default stores the focus index in AppConfig, which works because
 * the focus index and the status code are the same number.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Lists the shared status entries. Choosing one sends that status, or connects with it, on a
 * background thread. Edit opens StatusEditScreen for the highlighted entry.
 */
final public class StatusListScreen extends BaseCanvas implements SelectionListener, Runnable, PublicKeys {

    private MenuCommand backCommand;
    private MenuCommand editCommand;
    private MenuCommand openCommand;
    private MenuCommand setDefaultCommand;
    /**
     * Holds the default status read in the constructor. It is set once and used only as the
     * initial focus.
     */
    private int mode;
    private Vector items;
    private AppConfig settings;
    private AppContext session;
    /**
     * The contact the status is for, or null. It picks the title and is passed on to sendStatus.
     */
    private Contact source;

    public StatusListScreen(FakeDisplay display, Displayable previous, Contact source) {
        this.openCommand = new MenuCommand(Strings.select, MenuCommand.OK, 1);
        this.editCommand = new MenuCommand(Strings.edit, MenuCommand.ITEM, 2);
        this.setDefaultCommand = new MenuCommand(Strings.setDefault, MenuCommand.OK, 3);
        this.backCommand = new MenuCommand(Strings.back, MenuCommand.CANCEL, 99);
        this.session = AppContext.getInstance();
        this.settings = AppConfig.getInstance();
        // This holds the same Vector object as StatusList, so changes made to its entries by
        // StatusEditScreen show up here.
        this.items = StatusList.getInstance().entries;
        this.source = source;
        BaseCanvas screen = this;
        Object newTitle;
        // With no contact, the title is the generic status label. Otherwise the contact is shown
        // as the title.
        if(source == null) {
            newTitle = new Title(Strings.status);
        } else {
            newTitle = new Title(source);
        }

        screen.title = (Title)newTitle;
        this.rebuildCommands();
        // The saved default status is used as the initial list index, so it must stay within the
        // list's bounds.
        this.mode = this.settings.defaultStatus;
        this.setFocus(this.mode);
        this.show(display);
        this.previous = previous;
    }

    private void rebuildCommands() {
        this.commands.removeAllElements();
        this.addCommand(this.openCommand);
        this.addCommand(this.editCommand);
        this.addCommand(this.setDefaultCommand);
        this.addCommand(this.backCommand);
    }

    /**
     * The index is both list position and status code, since the Vector is StatusList's own, kept
     * in code order.
     */
    public final ListEntry getItem(int index) {
        return (ListEntry)this.items.elementAt(index);
    }

    private StatusEntry getSelectedItem() {
        // The cast holds because every element of items is a StatusEntry.
        return (StatusEntry)this.getCurrent();
    }

    /**
     * Each command is tested separately. Because they are distinct objects, at most one branch
     * runs.
     */
    final public void onCommand(MenuCommand command, Displayable displayable) {
        if(command == this.openCommand) {
            this.applySelection();
        }

        if(command == this.editCommand) {
            // This list is passed as the edit screen's previous screen, so closing the editor
            // returns here. The editor changes the entry object itself.
            new StatusListScreen.StatusEditScreen(this.display, this, this.getSelectedItem());
        }

        if(command == this.setDefaultCommand) {
            // The focus index is saved as a status code, which works because entries sit in code
            // order: focus 2 stores Away.
            this.settings.defaultStatus = this.focusIndex;
            this.settings.save();
            this.refresh();
        }

        if(command == this.backCommand) {
            this.closeScreen();
        }

    }

    /**
     * The screen closes first. The network call then runs on its own thread, so the UI thread
     * never waits on the connection.
     */
    final public void applySelection() {
        this.closeScreen();
        (new Thread(this)).start();
    }

    /**
     * A manual choice clears both auto-away flags before anything is sent. If the connection is
     * up, the status goes out with the source contact. If not, the choice becomes the status to
     * connect with.
     */
    final public void run() {
        // The chosen entry's code, 0 to 5, is what goes to the connection.
        int status = this.getSelectedItem().code;
        AutoStatus.awayActive = false;
        AutoStatus.extendedAwayActive = false;
        // Called before the connected test, so it runs on both paths.
        this.session.connection.prepareStatusChange();

        try {
            if(this.session.connection.isConnected()) {
                this.session.connection.sendStatus(status, this.source, null);
            } else {
                this.session.connection.connect(status, null);
            }
        } catch (Exception e) {
            // Failures from sendStatus or connect are dropped without a message.
            ;
        }

    }

    final public int getItemCount() {
        return this.items.size();
    }

    /**
     * Saves the whole StatusList, including any entries edited in memory.
     */
    private static void saveStatusList() {
        StatusList.getInstance().save();
    }

    /**
     * Commands are rebuilt before being handed to SelectionForm, so the form gets the full set of
     * four.
     */
    final public void onSelect() {
        this.rebuildCommands();
        // previous, not this screen, is passed as the form's return screen, and this screen is its
        // listener.
        new SelectionForm(this.display, this.previous, this, Strings.status, null, this.commands);
    }

    /**
     * The screen argument is not used. Only the shared list is saved.
     */
    public static void saveAfterEdit(StatusListScreen screen) {
        saveStatusList();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jt");
    }

    /**
     * Key events go through MultiME's global dispatch. The matching __ method is the route back to
     * the superclass handler.
     */
    public void keyPressed(int keyCode) {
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

    public static void staticSuperCleaningRoutine() {
    }

    static {
        // Class loading reports the tag "jt" to MultiME. staticClinitSuperClone repeats the same
        // call.
        MultiME.classLoaded("jt");
    }

    /**
     * Form for one status entry: its text, a priority, and, only for codes below 5, the auto-reply
     * text and option.
     */
    final public class StatusEditScreen extends BaseScreen implements PublicKeys {

        /**
         * Null for codes 5 and above, like autoRespondField. save tests the code before reading
         * either one.
         */
        private ChoiceItem autoReplyOptionField;
        private NumberInput priorityField;
        private StatusEntry entry;
        private TextInput autoRespondField;
        private TextInput statusField;
        private final StatusListScreen owner;

        public StatusEditScreen(FakeDisplay display, Displayable previous, StatusEntry entry) {
            // The title joins Strings.status and the entry name, so for the Away entry it ends in
            // ": Away".
            super(display, previous, Strings.status + ": " + entry.name);
            // The enclosing list, kept so save can hand it to saveAfterEdit.
            this.owner = StatusListScreen.this;
            this.entry = entry;
            this.statusField = new TextInput(display, Strings.statusText, entry.text, "ex_status_list", 0);
            this.items.addElement(this.statusField);
            // Priority input is limited to the range -128 to 128.
            this.priorityField = new NumberInput(display, Strings.priority, Integer.toString(entry.priority), -128, 128);
            this.items.addElement(this.priorityField);
            // Auto-reply fields are created only for codes below 5. save() checks the same
            // condition, so the fields are never read while null.
            if(entry.code < 5) {
                this.items.addElement(new Spacer(10));
                this.autoRespondField = new TextInput(display, Strings.autoReply, entry.autoReply, "autorespond", 0);
                this.items.addElement(this.autoRespondField);
                this.autoReplyOptionField = new ChoiceItem(Strings.autoReplyOption, entry.autoReplyOption);
                this.items.addElement(this.autoReplyOptionField);
            }

            this.items.addElement(new Spacer(10));
            // Help lines for the %t and %dt placeholders accepted in the texts.
            this.items.addElement(new TextItem("%t - time", false));
            this.items.addElement(new TextItem("%dt - date time", false));
            // Starts focus at the first selectable item from the top, which is the status text
            // field unless that cannot take focus.
            this.setFocus(this.nextSelectable(-1));
            this.show(display);
            this.previous = previous;
        }

        final public void save() {
            if(this.entry.code < 5) {
                this.entry.autoReply = this.autoRespondField.getText();
                this.entry.autoReplyOption = this.autoReplyOptionField.value;
            }

            this.entry.text = this.statusField.getText();
            // If the priority text is not an integer, parseInt throws. The new text is then
            // already set in memory, but the list is not saved and the screen stays open.
            this.entry.priority = Integer.parseInt(this.priorityField.getText());
            // Writes the whole status list to storage after the edit.
            saveAfterEdit(this.owner);
            this.closeScreen();
        }

        final public void onAction() {
            // The form's action runs the same save, so confirming writes the entry and closes the
            // editor.
            this.save();
        }

        public static void staticClinitSuperClone() {
            MultiME.classLoaded("cl");
        }

        public void keyPressed(int keyCode) {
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

        public static void staticSuperCleaningRoutine() {
        }

        static {
            MultiME.classLoaded("cl");
        }
    }
}
