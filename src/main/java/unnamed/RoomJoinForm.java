/*
 * Builds a two-field form, prefilled from the roster entry passed in and from the account, and
 * shows it at once from the constructor. onAction reads both fields and asks the connection to
 * join only when neither field is empty. A successful join closes the form. A ProtocolIOException
 * leaves the form open and shows its message on the main screen.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Joins a room: its JID (that of the focused room, if any) and the nick to take there, the own
 * user name at first. OK (the left soft key) joins and returns to the roster.
 */
public final class RoomJoinForm extends BaseScreen implements PublicKeys {
    private final TextInput roomField;
    private final TextInput nickField;

    static {
        MultiME.classLoaded("ra");
    }

    public RoomJoinForm(FakeDisplay display, Displayable previous, Contact room) {
        super(display, previous, Strings.joinRoom);
        XmppConnection connection = AppContext.getInstance().connection;
        // The room field is prefilled only when the entry passed in has kind 4. A null entry, or
        // any other kind, leaves the field empty.
        roomField = new TextInput(display, Strings.conferenceLabel, room == null || room.kind != 4 ? null : room.getJid(), "room", 0);
        nickField = new TextInput(display, Strings.nick, null, "nick", 0);
        // If TextInput starts the nick field with text, that text is kept. Only an empty field
        // takes the connection's user name.
        if (nickField.getText().length() == 0) {
            nickField.setText(connection.user);
        }
        items.addElement(roomField);
        items.addElement(nickField);
        // The fields are added before show, so the first display already contains both.
        show(display);
    }

    public void onAction() {
        String room = roomField.getText();
        String nick = nickField.getText();
        // If either field is empty, nothing happens and the form stays open.
        if (room.length() > 0 && nick.length() > 0) {
            try {
                AppContext.getInstance().connection.joinRoom(room, nick);
                // closeScreen runs only after joinRoom returns, so a failing join keeps the typed
                // values on screen.
                closeScreen();
            } catch (ProtocolIOException e) {
                AppContext.getInstance().mainScreen.showError(e.getMessage());
            }
        }
    }

    public void keyPressed(int keyCode) {
        // Key events pass through MultiME.globalKeyPressed. The __ methods lead on to the
        // BaseScreen handling.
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
        MultiME.classLoaded("ra");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
