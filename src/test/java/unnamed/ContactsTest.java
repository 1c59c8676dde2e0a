/*
 * Exercises contact editing and subscription handling for carol against a live server, with bob as
 * a second session. The BeforeClass method resets the application, connects carol and logs bob in,
 * and both stay up for all tests. Each test therefore first calls remove to bring the roster
 * entries back to a known state. Form fields are reached by their position in items, so the
 * indices follow the layout of the edit and subscription forms.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.RosterTest.waitFor;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** Carol's contacts on the local Prosody, edited through the roster menu; bob is the other side. */
public class ContactsTest {
    /**
     * Shared by all tests; one test's roster changes reach the next, which is why the tests reset
     * them through remove.
     */
    private static AppContext app;
    private static XmppConnection bob;

    @BeforeClass
    public static void connect() throws Exception {
        AppContext.staticSuperCleaningRoutine();
        app = AppContext.getInstance();
        app.setAccount("carol@localhost/i9", "secret", "localhost", null);
        app.mainScreen = new RosterScreen(TestDevice.display());
        app.connection.connect(0, null);
        waitFor(app.connection::isConnected);
        bob = RosterTest.login("bob");
    }

    @AfterClass
    public static void disconnect() {
        app.connection.sendStatus(5, null, null);
        bob.sendStatus(5, null, null);
    }

    /** Refuses a JID's pending request and takes it off the roster, which ends the subscriptions. */
    private static void remove(XmppConnection connection, String jid) throws Exception {
        connection.sendPresence(jid, "unsubscribed", null, false);
        XmlElement iq = new XmlElement("iq", null, null);
        iq.setType("set");
        XmlElement item = iq.addNamespacedChild("query", "jabber:iq:roster").newChild("item", null);
        item.setAttribute("jid", jid);
        item.setAttribute("subscription", "remove");
        // The roster change arrives asynchronously, so waiting on find makes the removal visible
        // before the caller goes on.
        connection.query(iq, null);
        waitFor(() -> connection.find(jid) == null);
    }

    /** The form that a subscription request from jid opened. */
    private static SubscriptionForm formFor(String jid) throws Exception {
        // Matches on jid as well as the form type, so a form for another JID doesn't end the wait.
        waitFor(() -> app.mainScreen.display.getCurrent() instanceof SubscriptionForm
                && jid.equals(((SubscriptionForm) app.mainScreen.display.getCurrent()).jid));
        return (SubscriptionForm) TestDevice.current();
    }

    @Test
    public void addedContactGetsThePresetDomainTheNewGroupAndARequest() throws Exception {
        remove(app.connection, "bob@localhost");
        RoomTest.menu(app.mainScreen, Strings.addContact);
        ContactEditScreen form = (ContactEditScreen) TestDevice.current();
        ((TextInput) form.items.elementAt(0)).setText(" Bob ");
        ((ChoiceField) form.items.elementAt(1)).setSelectedIndex(0);
        ((TextInput) form.items.elementAt(2)).setText("Bobby");
        // The last group choice starts a new group. onItemChanged is called as a user change would
        // trigger it, before the name goes into the field at index 4.
        ChoiceField group = (ChoiceField) form.items.elementAt(3);
        group.setSelectedIndex(group.getItemCount() - 1);
        form.onItemChanged();
        ((TextInput) form.items.elementAt(4)).setText("Friends");
        ((ChoiceItem) form.items.elementAt(6)).value = true;
        // The JID text is trimmed, lower-cased and joined to the preset domain at index 0, giving
        // bob@localhost. The checked box asks for a subscription, hence pendingAsk.
        form.__keyPressed(BaseCanvas.SOFT_LEFT);

        waitFor(() -> app.connection.find("bob@localhost") != null && app.connection.find("bob@localhost").pendingAsk);
        Contact added = app.connection.find("bob@localhost");
        assertEquals("Bobby Friends", added.name + " " + added.group);
        // Adding also leaves a subscription form for carol's own JID on show, which the test waits
        // for.
        formFor("carol@localhost");

        app.mainScreen.setFocus(app.connection.roster.indexOf(added));
        RoomTest.menu(app.mainScreen, Strings.editContact);
        ContactEditScreen edit = (ContactEditScreen) TestDevice.current();
        // When editing, the JID is fixed text, so the name and group fields move up to indices 1
        // and 2.
        assertEquals("bob@localhost", edit.items.elementAt(0).toString());
        ((TextInput) edit.items.elementAt(1)).setText("B.");
        ((ChoiceField) edit.items.elementAt(2)).setSelectedIndex(0);
        edit.__keyPressed(BaseCanvas.SOFT_LEFT);
        // Group choice 0 clears the group, which is stored as an empty string.
        waitFor(() -> "B.".equals(added.name) && added.group.length() == 0);
    }

    @Test
    public void untouchedJidFieldSavesWithoutThrowing() throws Exception {
        RoomTest.menu(app.mainScreen, Strings.addContact);
        ContactEditScreen form = (ContactEditScreen) TestDevice.current();
        // Saving with the JID field never touched must neither throw nor leave the form on show.
        form.onAction();
        assertNotSame(form, TestDevice.current());
    }

    @Test
    public void grantingARequestAndHavingOwnGrantedMakesTheSubscriptionBoth() throws Exception {
        remove(app.connection, "bob@localhost");
        remove(bob, "carol@localhost");
        // The true flag makes bob ask carol, which opens the request form on carol's side.
        bob.saveContact("carol@localhost", null, "", true);
        SubscriptionForm request = formFor("bob@localhost");
        ((ChoiceField) request.items.elementAt(3)).setSelectedIndex(2);
        request.onAction();
        waitFor(() -> bob.find("carol@localhost").subscription == 1 && app.connection.find("bob@localhost") != null);

        Contact contact = app.connection.find("bob@localhost");
        assertEquals(2, contact.subscription);
        app.mainScreen.setFocus(app.connection.roster.indexOf(contact));
        RoomTest.menu(app.mainScreen, Strings.subscription);
        SubscriptionForm own = (SubscriptionForm) TestDevice.current();
        ((ChoiceField) own.items.elementAt(3)).setSelectedIndex(1);
        own.onAction();
        waitFor(() -> contact.pendingAsk);
        bob.sendPresence("carol@localhost", "subscribed", null, false);
        waitFor(() -> contact.subscription == 3 && bob.find("carol@localhost").subscription == 3);
    }
}
