/*
 * Group chat tests on the local server's conference service. start resets AppContext and logs the
 * app in. join creates a room with a new name through the roster menu. entry finds room or
 * occupant contacts in any connection's roster. The first test sends a topic, a status and a line
 * addressed to a nick, and checks what the other occupant receives. The second sends an invitation
 * before and after joining a room, then checks that a taken nick is refused.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Command;

import org.junit.BeforeClass;
import org.junit.Test;

/** Group chat against the local Prosody's conference.localhost, as alice/r8 with bob and carol. */
public class RoomTest {
    @BeforeClass
    public static void historyFolder() throws Exception {
        ChatTest.historyFolder();
    }

    static AppContext start() throws Exception {
        // The singleton is reset first, so each test gets a new connection and roster.
        AppContext.staticSuperCleaningRoutine();
        AppContext app = AppContext.getInstance();
        app.setAccount("alice@localhost/r8", "secret", "localhost", null);
        app.mainScreen = new RosterScreen(TestDevice.display());
        app.connection.connect(0, null);
        RosterTest.waitFor(app.connection::isConnected);
        return app;
    }

    /** The room (kind 4) or occupant (kind 5, jid room/nick) entry of a connection's roster. */
    static Contact entry(XmppConnection connection, String jid, int kind) {
        for (int i = 0; i < connection.roster.size(); i++) {
            Contact c = (Contact) connection.roster.elementAt(i);
            // The match is on a prefix of the full jid, so a room jid also matches that room's
            // occupants. That is why kind is checked too.
            if (c.kind == kind && c.getFullJid().startsWith(jid)) {
                return c;
            }
        }
        return null;
    }

    static void menu(RosterScreen roster, String label) throws Exception {
        roster.rebuildCommands();
        int i = 0;
        // A missing label ends in an index exception from the Vector.
        while (!((MenuCommand) roster.commands.elementAt(i)).name.equals(label)) {
            i++;
        }
        RosterTest.choose(roster, BaseCanvas.SOFT_LEFT, i);
    }

    /** Alice creates and joins a new room from the roster's menu, as "alice". */
    static String join(AppContext app) throws Exception {
        // nanoTime makes the room name new on every run, so the server creates a fresh room.
        String room = "r" + System.nanoTime() + "@conference.localhost";
        menu(app.mainScreen, Strings.joinRoom);
        RoomJoinForm form = (RoomJoinForm) TestDevice.current();
        ((TextInput) form.items.elementAt(0)).setText(room);
        ((TextInput) form.items.elementAt(1)).setText("alice");
        // The left soft key submits the form. The wait needs the room entry to be present with
        // status 0.
        form.__keyPressed(BaseCanvas.SOFT_LEFT);
        RosterTest.waitFor(() -> entry(app.connection, room, 4) != null && entry(app.connection, room, 4).status == 0);
        return room;
    }

    static Message newest(Contact contact) {
        // Returns null for an empty history, so the waiting lambdas can test for it before reading
        // fields.
        return contact.getMessages().isEmpty() ? null : (Message) contact.getMessages().elementAt(0);
    }

    @Test
    public void linesTopicNicksAndStatusReachTheOtherOccupant() throws Exception {
        AppContext app = start();
        XmppConnection bob = RosterTest.login("bob");
        String room = join(app);
        Contact aliceRoom = entry(app.connection, room, 4);
        HistoryScreen history = new HistoryScreen(aliceRoom, TestDevice.display());
        // Fire on the history opens the chat editor. The topic command sends the typed text as the
        // room subject.
        ChatTest.fire(history);
        ChatForm chat = (ChatForm) ChatTest.editor();
        chat.form.setString("Plans");
        // The command fields are read by name through ChatTest.field.
        chat.commandAction((Command) ChatTest.field(chat, ChatForm.class, "topicCommand"), chat.form);
        RosterTest.waitFor(() -> newest(aliceRoom) != null && "Plans".equals(newest(aliceRoom).subject));

        bob.joinRoom(room, "bob");
        Contact bobRoom = entry(bob, room, 4);
        RosterTest.waitFor(() -> bobRoom.status == 0 && entry(app.connection, room + "/bob", 5) != null);
        // A later joiner receives the subject set earlier, rendered as exactly this string.
        RosterTest.waitFor(() -> newest(bobRoom) != null && "alice: Plans: ".equals(newest(bobRoom).toString()));
        // The app's status 2 reaches the other occupant through the room, on the occupant entry
        // room/alice.
        app.connection.sendStatus(2, null, null);
        RosterTest.waitFor(() -> entry(bob, room + "/alice", 5).status == 2);

        ChatTest.fire(history);
        chat = (ChatForm) ChatTest.editor();
        // The attach command lists the one other occupant. Picking it puts "bob:" into the text.
        chat.commandAction((Command) ChatTest.field(chat, ChatForm.class, "attachCommand"), chat.form);
        ResourcePickerScreen picker = (ResourcePickerScreen) TestDevice.current();
        assertEquals(1, picker.getItemCount());
        ChatTest.fire(picker);
        assertEquals("bob:", chat.form.getString());
        chat.form.setString("bob: lunch?");
        chat.commandAction((Command) ChatTest.field(chat, ChatForm.class, "sendCommand"), chat.form);
        // Both sides must receive the line, since the room also sends messages back to their
        // sender.
        RosterTest.waitFor(() -> ChatTest.newest(bobRoom, "bob: lunch?") && ChatTest.newest(aliceRoom, "bob: lunch?"));
        // The other occupant sees the sender's nick, and the sender's own copy has type 1.
        assertEquals("alice", newest(bobRoom).contact);
        assertEquals(1, newest(aliceRoom).type);

        app.connection.sendStatus(5, null, null);
        bob.sendStatus(5, null, null);
    }

    @Test
    public void invitationIsForwardedByTheRoomAndATakenNickIsRefused() throws Exception {
        AppContext app = start();
        XmppConnection carol = RosterTest.login("carol");
        RosterTest.addToRoster(app.connection, "carol@localhost");
        RosterTest.waitFor(() -> app.connection.find("carol@localhost") != null);
        // This first invite comes before any room is joined. The left soft key then leaves the
        // invite form shown.
        app.mainScreen.setFocus(app.connection.roster.indexOf(app.connection.find("carol@localhost")));
        menu(app.mainScreen, Strings.inviteToRoom);
        MucInviteForm form = (MucInviteForm) TestDevice.current();
        form.__keyPressed(BaseCanvas.SOFT_LEFT);
        assertSame(form, TestDevice.current());
        String room = join(app);
        app.mainScreen.setFocus(app.connection.roster.indexOf(app.connection.find("carol@localhost")));
        menu(app.mainScreen, Strings.inviteToRoom);
        form = (MucInviteForm) TestDevice.current();
        // After joining, the invite form has the new room selected in its list.
        assertEquals(room, form.selectedJids.elementAt(form.contactList.selectedIndex));
        form.reasonField.setText("join us");
        // Sending returns to the roster. The room forwards the invitation, which appears on the
        // invitee's connection as a room entry with status 5, and whose newest message ends with
        // the reason in parentheses.
        form.__keyPressed(BaseCanvas.SOFT_LEFT);
        assertSame(app.mainScreen, TestDevice.current());
        RosterTest.waitFor(() -> entry(carol, room, 4) != null && newest(entry(carol, room, 4)) != null);
        assertTrue(newest(entry(carol, room, 4)).getBody().endsWith("(join us)"));
        assertEquals(5, entry(carol, room, 4).status);

        // Joining with a nick that is already in use is refused with conflict, which appears as an
        // Alert on the shared display.
        carol.joinRoom(room, "alice");
        RosterTest.waitFor(() -> {
            try {
                return TestDevice.current() instanceof Alert;
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertEquals("conflict", ((Alert) TestDevice.current()).getString());

        app.connection.sendStatus(5, null, null);
        carol.sendStatus(5, null, null);
    }
}
