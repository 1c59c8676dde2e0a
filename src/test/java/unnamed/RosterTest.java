/*
 * Shared helpers for the server-backed tests, plus the roster and status tests themselves. waitFor
 * polls a condition, choose drives menus with key presses, login opens an extra connection for
 * another account, and addToRoster saves a contact. The tests edit a stored status and reload it,
 * fail a login with a wrong password, and connect, change status and trigger an automatic reply.
 */
package unnamed;

import static org.junit.Assert.*;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;

import org.junit.Test;

/** Against the local Prosody (stubs/prosody/start): alice, bob and carol on localhost. */
public class RosterTest {
    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, then checks once more with an
     * assert, so a timeout fails the test.
     */
    static void waitFor(java.util.function.BooleanSupplier condition) throws Exception {
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Picks the n-th entry of the menu or list the screen opens with fire or the left soft key. */
    static void choose(BaseCanvas screen, int key, int n) throws Exception {
        screen.__keyPressed(key);
        BaseCanvas menu = (BaseCanvas) TestDevice.current();
        // Each Down moves one entry from the top, so n counts from zero.
        for (int i = 0; i < n; i++) {
            menu.__keyPressed(menu.getKeyCode(Canvas.DOWN));
        }
        menu.__keyPressed(menu.getKeyCode(Canvas.FIRE));
    }

    /** From the roster's menu entry, the status list, and the status with that code. */
    static void chooseStatus(RosterScreen roster, int menuEntry, int code) throws Exception {
        choose(roster, BaseCanvas.SOFT_LEFT, menuEntry);
        StatusListScreen list = (StatusListScreen) TestDevice.current();
        // The list's focus index is the status code. Fire then opens a menu, and its first entry
        // applies that status.
        list.setFocus(code);
        choose(list, list.getKeyCode(Canvas.FIRE), 0);
    }

    static XmppConnection login(String user) throws Exception {
        XmppConnection connection = new XmppConnection();
        connection.setAccount(user + "@localhost/test", "secret", "localhost", null);
        // Connecting finishes later, so isConnected is polled.
        connection.connect(0, null);
        waitFor(connection::isConnected);
        return connection;
    }

    static void addToRoster(XmppConnection connection, String jid) {
        // Callers wait for find to return the contact before using it.
        connection.saveContact(jid, null, "", false);
    }

    @Test
    public void editedStatusAndDefaultSurviveAReload() throws Exception {
        StatusListScreen list = new StatusListScreen(TestDevice.display(), null, null);
        list.setFocus(2);
        // Entry 1 of the fire menu opens the status editor. Item 0 is the text, item 1 the
        // priority and item 3 the auto-reply.
        choose(list, list.getKeyCode(Canvas.FIRE), 1);
        BaseScreen edit = (BaseScreen) TestDevice.current();
        ((TextInput) edit.items.elementAt(0)).setText("out since %t");
        ((TextInput) edit.items.elementAt(1)).setText("7");
        ((TextInput) edit.items.elementAt(3)).setText("later");
        edit.onAction();
        // Entry 2 makes the focused status, 2, the default.
        choose(list, list.getKeyCode(Canvas.FIRE), 2);
        // Resetting both singletons forces a reload, so the asserts read stored values.
        StatusList.staticSuperCleaningRoutine();
        AppConfig.staticSuperCleaningRoutine();
        StatusEntry away = StatusList.getInstance().get(2);
        assertEquals("out since %t|7|later", away.text + "|" + away.priority + "|" + away.autoReply);
        assertEquals(2, AppConfig.getInstance().defaultStatus);
        // Restores the default for later tests.
        AppConfig.getInstance().defaultStatus = 0;
    }

    @Test
    public void wrongPasswordShowsTheError() throws Exception {
        AppContext.staticSuperCleaningRoutine();
        AppContext app = AppContext.getInstance();
        app.setAccount("carol@localhost/test", "wrong", "localhost", null);
        app.mainScreen = new RosterScreen(TestDevice.display());
        // Entry 0 with status 0 starts connecting. Authorization then fails and an Alert is shown.
        chooseStatus(app.mainScreen, 0, 0);
        waitFor(() -> {
            try {
                return TestDevice.current() instanceof Alert;
            } catch (InterruptedException e) {
                return false;
            }
        });
        assertTrue(((Alert) TestDevice.current()).getString().indexOf("not-authorized") >= 0);
        assertFalse(app.connection.isConnected());
    }

    @Test
    public void connectsShowsRosterAndSendsTheChosenStatus() throws Exception {
        AppContext.staticSuperCleaningRoutine();
        AppContext app = AppContext.getInstance();
        app.setAccount("alice@localhost/test", "secret", "localhost", null);
        RosterScreen roster = app.mainScreen = new RosterScreen(TestDevice.display());
        XmppConnection bob = login("bob");
        // The second account adds the app's account first, so that its roster holds the contact
        // whose status is checked later.
        addToRoster(bob, "alice@localhost");

        chooseStatus(roster, 0, 0);
        waitFor(app.connection::isConnected);
        addToRoster(app.connection, "bob@localhost");
        waitFor(() -> roster.getItemCount() > 0 && app.connection.find("bob@localhost") != null);
        assertEquals("bob@localhost", app.connection.find("bob@localhost").toString());

        roster.setFocus(app.connection.roster.indexOf(app.connection.find("bob@localhost")));
        // Menu entry 1, with that contact focused, sends status 4, which the second account then
        // sees.
        chooseStatus(roster, 1, 4);
        waitFor(() -> bob.find("alice@localhost").status == 4);

        StatusEntry away = StatusList.getInstance().get(2);
        // With the auto-reply on for status 2, an incoming message is answered with its text while
        // that status is set.
        away.autoReply = "back soon";
        away.autoReplyOption = true;
        chooseStatus(roster, 0, 2);
        Contact alice = bob.find("alice@localhost");
        waitFor(() -> app.connection.status == 2);
        bob.sendMessage(alice, "m1", "hello", null, null);
        waitFor(() -> alice.getMessages().size() > 0 && "back soon".equals(((Message) alice.getMessages().elementAt(0)).getBody()));
        // Turned off again, because the StatusList singleton outlives this test.
        away.autoReplyOption = false;

        // Status 5 disconnects the app's connection.
        chooseStatus(roster, 0, 5);
        waitFor(() -> !app.connection.isConnected());
        bob.sendStatus(5, null, null);
    }
}
