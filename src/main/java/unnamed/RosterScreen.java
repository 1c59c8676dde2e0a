package unnamed;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The main screen: the roster with each entry's presence, and the menu that reaches the other
 * screens.
 */
public final class RosterScreen extends BaseCanvas implements PublicKeys {
    private final ChoiceItem2 statusCommand = new ChoiceItem2(Strings.status, ChoiceItem2.ITEM, 1);
    private final ChoiceItem2 contactStatusCommand = new ChoiceItem2(Strings.sendStatus, ChoiceItem2.ITEM, 2);
    private final ChoiceItem2 profileCommand = new ChoiceItem2(Strings.profile, ChoiceItem2.ITEM, 20);
    private final XmppConnection connection = AppContext.getInstance().connection;

    static {
        MultiME.classLoaded("zm");
    }

    public RosterScreen(FakeDisplay display) {
        this.title = new Title(Strings.contacts);
        rebuildCommands();
        show(display);
    }

    public void rebuildCommands() {
        commands.removeAllElements();
        addCommand(statusCommand);
        if (getCurrent() != null) {
            addCommand(contactStatusCommand);
        }
        if (connection.isConnected()) {
            addCommand(profileCommand);
        }
    }

    public ListEntry getItem(int index) {
        return (ListEntry) connection.roster.elementAt(index);
    }

    public int getItemCount() {
        return connection.roster.size();
    }

    public void openMenu() {
        rebuildCommands();
        super.openMenu();
    }

    public void onCommand(ChoiceItem2 command, Displayable displayable) {
        Contact contact = (Contact) getCurrent();
        if (command == statusCommand) {
            new ItemListScreen(display, this, null);
        } else if (command == contactStatusCommand) {
            new ItemListScreen(display, this, contact);
        } else if (command == profileCommand) {
            VCard.show(AppContext.getInstance().account.getJid(), null);
        }
    }

    /** The main screen has nothing to go back to. */
    public void onExit() {
    }

    public void sendPresence(String to, String type, XmlElement child, boolean withStatus) {
        connection.sendPresence(to, type, child, withStatus);
    }

    public void showError(String message) {
        display.setCurrent(new Alert(Strings.error, message, null, AlertType.ERROR));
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

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
