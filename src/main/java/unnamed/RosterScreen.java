/*
 * Uses the connection's roster Vector directly as its list, so getItem and getItemCount follow
 * that Vector as it changes. The menu is rebuilt from the focused entry each time it opens or a
 * hot key runs. onCommand maps each command to a new screen, constructed with this screen as the
 * one to return to. The class also passes presence and message sends through to the shared
 * XmppConnection and shows errors as alerts with a sound.
 */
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
    private final MenuCommand statusCommand = new MenuCommand(Strings.status, MenuCommand.ITEM, 1);
    private final MenuCommand contactStatusCommand = new MenuCommand(Strings.sendStatus, MenuCommand.ITEM, 2);
    private final MenuCommand sendFileCommand = new MenuCommand(Strings.SEND_FILE_TITLE, MenuCommand.ITEM, 2);
    private final MenuCommand soundsCommand = new MenuCommand(Strings.soundsTitle, MenuCommand.ITEM, 20);
    private final MenuCommand fontsCommand = new MenuCommand(Strings.fontsTitle, MenuCommand.ITEM, 21);
    private final MenuCommand hotKeysCommand = new MenuCommand(Strings.hotKeys, MenuCommand.ITEM, 22);
    private final MenuCommand coloursCommand = new MenuCommand(Strings.colours, MenuCommand.ITEM, 23);
    private final MenuCommand importExportCommand = new MenuCommand(Strings.importExportTitle, MenuCommand.ITEM, 24);
    private final MenuCommand joinRoomCommand = new MenuCommand(Strings.joinRoom, MenuCommand.ITEM, 3);
    private final MenuCommand inviteCommand = new MenuCommand(Strings.inviteToRoom, MenuCommand.ITEM, 3);
    private final MenuCommand addContactCommand = new MenuCommand(Strings.addContact, MenuCommand.ITEM, 3);
    private final MenuCommand editContactCommand = new MenuCommand(Strings.editContact, MenuCommand.ITEM, 3);
    private final MenuCommand subscriptionCommand = new MenuCommand(Strings.subscription, MenuCommand.ITEM, 3);
    private final MenuCommand profileCommand = new MenuCommand(Strings.profile, MenuCommand.ITEM, 20);
    /**
     * Read once, when the screen is created, and used from then on.
     */
    private final XmppConnection connection = AppContext.getInstance().connection;

    static {
        MultiME.classLoaded("zm");
    }

    public RosterScreen(FakeDisplay display) {
        // The title is set before the commands are built and the screen is shown.
        this.title = new Title(Strings.contacts);
        rebuildCommands();
        show(display);
    }

    public void rebuildCommands() {
        commands.removeAllElements();
        addCommand(statusCommand);
        // Commands that act on a contact are offered only while an entry has focus. That is why
        // onCommand can use contact for them without a null check.
        if (getCurrent() != null) {
            addCommand(contactStatusCommand);
            addCommand(editContactCommand);
            // Send file is offered only for status below 5, and invite and subscription only for
            // kind below 4. A kind 4 entry, which RoomJoinForm treats as a room, gets neither
            // invite nor subscription.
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
        // Profile is offered only while the connection reports that it is connected.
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
        // Rebuilding right before opening makes the menu match the entry focused now, not the one
        // focused at an earlier rebuild.
        rebuildCommands();
        super.openMenu();
    }

    public void onCommand(MenuCommand command, Displayable displayable) {
        // contact is null when nothing has focus. Then only commands that were always added can
        // arrive, and of those, status, join room and add contact pass null on.
        Contact contact = (Contact) getCurrent();
        if (command == statusCommand) {
            // Passing null, rather than the focused entry as contactStatusCommand does, is what
            // sets this command apart.
            new StatusListScreen(display, this, null);
        } else if (command == contactStatusCommand) {
            new StatusListScreen(display, this, contact);
        } else if (command == sendFileCommand) {
            new SendFileScreen(display, this, contact.getFullJid());
        } else if (command == soundsCommand) {
            new SoundSettingsScreen(display, this);
        } else if (command == fontsCommand) {
            new FontSettingsScreen(display, this);
        } else if (command == hotKeysCommand) {
            new HotKeyListScreen(display, this);
        } else if (command == coloursCommand) {
            new SliderGroup(display, this);
        } else if (command == importExportCommand) {
            new ImportExportScreen(display, this);
        } else if (command == joinRoomCommand) {
            new RoomJoinForm(display, this, contact);
        } else if (command == inviteCommand) {
            new MucInviteForm(display, this, contact);
        } else if (command == addContactCommand) {
            new ContactEditScreen(display, this, null);
        } else if (command == editContactCommand) {
            new ContactEditScreen(display, this, contact);
        } else if (command == subscriptionCommand) {
            new SubscriptionForm(display, this, contact);
        } else if (command == profileCommand) {
            // Opens the vCard of the user's own account, found by its JID.
            VCard.show(AppContext.getInstance().account.getJid(), null);
        }
    }

    /** A hot key runs its roster action here, or its common one where that is None. */
    protected boolean runAction(int[] actions) {
        // actions[1] holds the key's roster action. The noKey code means there is none, and the
        // common handling takes the whole array.
        if (actions[1] == KeyTables.noKey.code) {
            return super.runAction(actions);
        }
        // The commands are rebuilt first so that runCommand finds the ones that fit the current
        // focus.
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
        SoundSettings.play(9);
        // The alert has no image and replaces whatever the display currently shows.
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
