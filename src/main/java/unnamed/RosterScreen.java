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
    private final ChoiceItem2 sendFileCommand = new ChoiceItem2(Strings.SEND_FILE_TITLE, ChoiceItem2.ITEM, 2);
    private final ChoiceItem2 soundsCommand = new ChoiceItem2(Strings.settingsTitle, ChoiceItem2.ITEM, 20);
    private final ChoiceItem2 fontsCommand = new ChoiceItem2(Strings.keySettingsTitle, ChoiceItem2.ITEM, 21);
    private final ChoiceItem2 hotKeysCommand = new ChoiceItem2(Strings.hotKeys, ChoiceItem2.ITEM, 22);
    private final ChoiceItem2 coloursCommand = new ChoiceItem2(Strings.colours, ChoiceItem2.ITEM, 23);
    private final ChoiceItem2 importExportCommand = new ChoiceItem2(Strings.actionsMenuTitle, ChoiceItem2.ITEM, 24);
    private final ChoiceItem2 joinRoomCommand = new ChoiceItem2(Strings.joinRoom, ChoiceItem2.ITEM, 3);
    private final ChoiceItem2 inviteCommand = new ChoiceItem2(Strings.inviteToRoom, ChoiceItem2.ITEM, 3);
    private final ChoiceItem2 addContactCommand = new ChoiceItem2(Strings.addContact, ChoiceItem2.ITEM, 3);
    private final ChoiceItem2 editContactCommand = new ChoiceItem2(Strings.editContact, ChoiceItem2.ITEM, 3);
    private final ChoiceItem2 subscriptionCommand = new ChoiceItem2(Strings.subscription, ChoiceItem2.ITEM, 3);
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
            addCommand(editContactCommand);
            if (((Contact) getCurrent()).status < 5) {
                addCommand(sendFileCommand);
            }
            if (((Contact) getCurrent()).kind < 4) {
                addCommand(inviteCommand);
                addCommand(subscriptionCommand);
            }
        }
        addCommand(soundsCommand);
        addCommand(fontsCommand);
        addCommand(hotKeysCommand);
        addCommand(coloursCommand);
        addCommand(importExportCommand);
        addCommand(joinRoomCommand);
        addCommand(addContactCommand);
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
        } else if (command == sendFileCommand) {
            new SendFileScreen(display, this, contact.getFullJid());
        } else if (command == soundsCommand) {
            new SettingsScreen(display, this);
        } else if (command == fontsCommand) {
            new KeySettingsScreen(display, this);
        } else if (command == hotKeysCommand) {
            new MenuScreen(display, this);
        } else if (command == coloursCommand) {
            new SliderGroup(display, this);
        } else if (command == importExportCommand) {
            new PresenceMenu(display, this);
        } else if (command == joinRoomCommand) {
            new RoomJoinForm(display, this, contact);
        } else if (command == inviteCommand) {
            new MucInviteForm(display, this, contact);
        } else if (command == addContactCommand) {
            new AccountEditScreen(display, this, null);
        } else if (command == editContactCommand) {
            new AccountEditScreen(display, this, contact);
        } else if (command == subscriptionCommand) {
            new SubscriptionForm(display, this, contact);
        } else if (command == profileCommand) {
            VCard.show(AppContext.getInstance().account.getJid(), null);
        }
    }

    /** A hot key runs its roster action here, or its common one where that is None. */
    protected boolean runAction(int[] actions) {
        if (actions[1] == KeyTables.noKey.code) {
            return super.runAction(actions);
        }
        rebuildCommands();
        return runCommand(1, actions[1]);
    }

    /** Fire on a contact opens the conversation; with no contact, the menu. */
    public void onSelect() {
        if (getCurrent() == null) {
            super.onSelect();
        } else {
            new HistoryScreen((Contact) getCurrent(), display);
        }
    }

    /** The main screen has nothing to go back to. */
    public void onExit() {
    }

    public void sendPresence(String to, String type, XmlElement child, boolean withStatus) {
        connection.sendPresence(to, type, child, withStatus);
    }

    public void sendMessage(Contact contact, String id, String body, String subject, String chatState) throws ProtocolIOException {
        connection.sendMessage(contact, id, body, subject, chatState);
    }

    public void showError(String message) {
        Settings.play(9);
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
