/*
 * Drives the chat screens end to end against a live server. Two XMPP sessions exchange messages
 * through the roster, history and chat form. History files are written to a temporary folder and
 * read back, templates are inserted at the caret, and the log and clipboard buffers are checked.
 * Every test first resets the application singleton through start. The helpers reach private
 * commands by reflection, and editor returns whichever command listener owns the screen on show.
 * The history folder property has to be set before any history is written, which the BeforeClass
 * method does once.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;

import org.junit.BeforeClass;
import org.junit.Test;

/** Conversations, history and templates; the chat runs against the local Prosody as alice/i7 and bob/i7. */
public class ChatTest {
    /**
     * Temporary root for history files; the writer puts them in its a subfolder, as the file check
     * in the history test shows.
     */
    static File dir;

    @BeforeClass
    public static void historyFolder() throws Exception {
        dir = Files.createTempDirectory("chat").toFile();
        new File(dir, "a").mkdir();
        System.setProperty("fileconn.dir", dir.getPath());
    }

    static AppContext start() throws Exception {
        // Clears the singleton so each test gets fresh screens and a fresh connection, not ones
        // left by an earlier test.
        AppContext.staticSuperCleaningRoutine();
        AppContext app = AppContext.getInstance();
        app.setAccount("alice@localhost/i7", "secret", "localhost", null);
        app.mainScreen = new RosterScreen(TestDevice.display());
        return app;
    }

    static Object field(Object o, Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** The editor that the screen on show belongs to. */
    static CommandListener editor() throws Exception {
        // Reads the listener that Displayable keeps privately; the chat and entry editors are the
        // listeners of their text boxes.
        return (CommandListener) field(TestDevice.current(), Displayable.class, "listener");
    }

    static boolean newest(Contact contact, String body) {
        Vector messages = contact.getMessages();
        // Element 0 is the newest message, so this checks only the latest arrival.
        return messages.size() > 0 && body.equals(((Message) messages.elementAt(0)).getBody());
    }

    static void fire(BaseCanvas screen) {
        // Maps FIRE to the device key code first, because __keyPressed takes raw key codes.
        screen.__keyPressed(screen.getKeyCode(Canvas.FIRE));
    }

    @Test
    public void messageWrittenInChatFormReachesTheOtherAccount() throws Exception {
        AppContext app = start();
        app.connection.connect(0, null);
        XmppConnection bob = new XmppConnection();
        bob.setAccount("bob@localhost/i7", "secret", "localhost", null);
        bob.connect(0, null);
        // Both sessions work asynchronously, so every step that depends on the server waits by
        // polling instead of asserting at once.
        RosterTest.waitFor(() -> bob.isConnected() && app.connection.isConnected());
        RosterTest.addToRoster(bob, "alice@localhost");
        RosterTest.addToRoster(app.connection, "bob@localhost");
        RosterTest.waitFor(() -> bob.find("alice@localhost") != null && app.connection.find("bob@localhost") != null);
        Contact bobEntry = app.connection.find("bob@localhost"), aliceEntry = bob.find("alice@localhost");

        bob.sendMessage(aliceEntry, "b1", "hi <alice>", null, "active");
        RosterTest.waitFor(() -> newest(bobEntry, "hi <alice>"));
        // The incoming active state turns on chat-state notices for bob, which is why opening the
        // chat later sends composing.
        assertTrue(bobEntry.composingEnabled);
        app.mainScreen.setFocus(app.connection.roster.indexOf(bobEntry));
        fire(app.mainScreen);
        HistoryScreen history = (HistoryScreen) TestDevice.current();
        // The angle brackets survive the trip, so the body is carried as text and not as markup.
        assertEquals("bob@localhost: hi <alice>", history.getItem(0).toString());

        fire(history);
        // Opening the chat form from history is what sends composing to bob.
        RosterTest.waitFor(() -> "composing".equals(aliceEntry.chatState));
        ChatForm chat = (ChatForm) editor();
        chat.form.setString("hello bob");
        chat.commandAction((Command) field(chat, ChatForm.class, "sendCommand"), chat.form);
        RosterTest.waitFor(() -> newest(aliceEntry, "hello bob"));
        // Sending switches the state back to active and returns to the same history screen, which
        // lists the own line under alice.
        assertEquals("active", aliceEntry.chatState);
        assertSame(history, TestDevice.current());
        assertEquals("alice: hello bob", history.getItem(0).toString());

        int received = aliceEntry.getMessages().size();
        fire(history);
        chat = (ChatForm) editor();
        chat.commandAction((Command) field(chat, ChatForm.class, "replyCommand"), chat.form);
        chat.commandAction((Command) field(chat, ChatForm.class, "sendCommand"), chat.form);
        // Counting from received proves that a new copy arrived, rather than the earlier message
        // being seen again.
        RosterTest.waitFor(() -> aliceEntry.getMessages().size() == received + 1 && newest(aliceEntry, "hello bob"));

        Contact nobody = new Contact(null, null, 0, null);
        nobody.setJid("nobody@localhost");
        // A JID with no account makes the server answer with an error, which shows up as an Alert
        // carrying the error condition.
        app.mainScreen.sendMessage(nobody, "n1", "anyone?", null, null);
        RosterTest.waitFor(() -> {
            try {
                return TestDevice.current() instanceof Alert;
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertEquals("service-unavailable", ((Alert) TestDevice.current()).getString());

        app.connection.sendStatus(5, null, null);
        bob.sendStatus(5, null, null);
    }

    @Test
    public void historyReadsBackTheLastFiveNewestFirst() throws Exception {
        start();
        // With encoding on, the stored file must not show the <m> markup in the clear. The flag is
        // shared state, so the finally block resets it.
        AppConfig.getInstance().encodeText = true;
        MessageLogWriter.staticSuperCleaningRoutine();
        try {
            // A contact with no file yet gives an empty list, not an error.
            assertEquals(0, new HistoryLoader("dave@localhost").parseMessages().size());
            Message last = null;
            for (int i = 1; i <= 7; i++) {
                // Even i gives type 1, shown under the own name alice; odd i gives type 3, shown
                // under the sender Dave. Only m7 has the subject re: <x>, which is printed before
                // the body.
                last = new Message(i % 2 == 0 ? 1 : 3, "Dave", i == 7 ? "re: <x>" : null, "m" + i + " & <b>");
                MessageLogWriter.getInstance().saveMessage(last, "Dave@localhost/phone");
            }
            // The loader asks for the lower-case bare JID although the writer got
            // Dave@localhost/phone, so both map to the same file.
            Vector read = new HistoryLoader("dave@localhost").parseMessages();
            // Seven saved, five read: m7 down to m3, newest first, with m7's date kept.
            assertEquals(5, read.size());
            assertEquals("Dave: re: <x>: m7 & <b>", read.elementAt(0).toString());
            assertEquals(last.date(), ((Message) read.elementAt(0)).date());
            assertEquals("alice: m6 & <b>", read.elementAt(1).toString());
            assertEquals(3, ((Message) read.elementAt(4)).type);
            assertEquals("Dave: m3 & <b>", read.elementAt(4).toString());
            assertFalse(new String(Files.readAllBytes(new File(dir, "a/dave@localhost.txt").toPath())).contains("<m>"));
        } finally {
            AppConfig.getInstance().encodeText = false;
        }
    }

    @Test
    public void templateGoesInAtTheCaretAndSendingOfflineShowsTheError() throws Exception {
        start();
        // Carol isn't on the roster and this session was never connected, so sending later must
        // fail with the not-connected alert.
        Contact carol = new Contact(null, null, 0, null);
        carol.setJid("carol@localhost");
        HistoryScreen history = new HistoryScreen(carol, TestDevice.display());
        fire(history);
        ChatForm chat = (ChatForm) editor();
        chat.form.setString("Hi !");
        Method caret = TextBox.class.getDeclaredMethod("setCaretPosition", int.class);
        caret.setAccessible(true);
        // Caret 3 sits between the space and the exclamation mark of Hi !.
        caret.invoke(chat.form, 3);
        chat.commandAction((Command) field(chat, ChatForm.class, "composeCommand"), chat.form);
        TemplatesScreen list = (TemplatesScreen) TestDevice.current();
        RosterTest.choose(list, BaseCanvas.SOFT_LEFT, 1);
        EntryEditScreen entry = (EntryEditScreen) editor();
        entry.form.setString("you");
        entry.commandAction((Command) field(entry, EntryEditScreen.class, "okCommand"), entry.form);
        // The second menu choice edits the template made by the first, so the list still holds one
        // entry, now reading there.
        RosterTest.choose(list, BaseCanvas.SOFT_LEFT, 2);
        entry = (EntryEditScreen) editor();
        entry.form.setString("there");
        entry.commandAction((Command) field(entry, EntryEditScreen.class, "okCommand"), entry.form);
        assertEquals(1, list.getItemCount());
        fire(list);
        // Inserting at caret 3 gives Hi plus the space, then there, then the !.
        assertEquals("Hi there!", chat.form.getString());

        chat.form.setString("<i>a</i><b");
        chat.commandAction(chat.saveCommand, chat.form);
        fire(history);
        chat = (ChatForm) editor();
        // Only whole tags are stripped: <i> and </i> go and the unclosed <b stays, leaving a<b.
        // That text is kept in carol's messages even though the send failed.
        chat.commandAction((Command) field(chat, ChatForm.class, "stripCommand"), chat.form);
        assertEquals(Strings.notConnected, ((Alert) TestDevice.current()).getString());
        assertEquals("a<b", ((Message) carol.getMessages().elementAt(0)).getBody());
    }

    @Test
    public void logKeepsLinesWhileOnAndClipboardAppends() {
        LogBuffer.staticSuperCleaningRoutine();
        LogBuffer log = LogBuffer.getInstance();
        // Entries count only while the log is enabled, and a null entry is dropped, so two of the
        // five calls remain.
        log.addEntry("off", 2);
        log.enabled = true;
        log.addEntry("connecting to localhost:5222", 2);
        log.addEntry("roster: 3 contacts", 10);
        log.addEntry(null, 2);
        log.enabled = false;
        log.addEntry("after", 2);
        assertEquals(2, log.getSize());
        assertEquals("roster: 3 contacts", log.getEntry(1).getBody());
        // An index past the end gives null rather than throwing.
        assertNull(log.getEntry(2));

        ClipboardBuffer.getInstance().setFrom(log.getEntry(0));
        ClipboardBuffer.getInstance().appendFrom(log.getEntry(1));
        // Appending puts a blank line between the two entries.
        assertEquals("connecting to localhost:5222\n\nroster: 3 contacts", ClipboardBuffer.getText());
    }
}
