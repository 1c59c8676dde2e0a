/*
 * Runs one XMPP client session over a socket. connect starts a thread whose run opens the socket,
 * logs in with SASL PLAIN and resource binding, starts a writer thread, asks for the roster,
 * announces the wanted status, and then passes each incoming stanza to handle until the stream
 * ends. Stanzas from any thread go through send into the queue, which only the writer thread
 * empties, while login writes directly before that thread exists. Iq answers are matched to their
 * senders through the queries table, keyed by id. The roster Vector holds contacts, rooms (kind 4)
 * and occupants (kind 5), and handle refreshes the main screen after changing it.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Calendar;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import multime.MultiME;

/**
 * The XMPP session: the socket, the login, the roster, one writer thread that sends what the
 * screens queue, and the reader that hands each incoming stanza on.
 */
public final class XmppConnection implements Runnable {
    private static final String SASL = "urn:ietf:params:xml:ns:xmpp-sasl";
    private static final String ROSTER = "jabber:iq:roster";
    private static final String CHATSTATES = "http://jabber.org/protocol/chatstates";
    private static final String MUC = "http://jabber.org/protocol/muc";
    /**
     * Indexed by status code: codes 1 to 4 give a show value and 0 (available) sends none. Code 5
     * has no entry, and sendStatus returns before 5 could be used as an index.
     */
    private static final String[] SHOWS = {null, "chat", "away", "xa", "dnd"};
    /**
     * The index is the subscription number stored on a contact; a value not listed leaves 0.
     */
    private static final String[] SUBSCRIPTIONS = {"none", "to", "from", "both"};

    /**
     * Read and changed both by the reader thread and by the screens. Occupants are inserted right
     * after their room.
     */
    public Vector roster = new Vector();
    public final VCards vcards = new VCards(this);
    public String host = "localhost";
    public int port = 5222;
    public String user;
    public String domain;
    public String password;
    public String resource = "mobile";
    // The own presence on the status list's codes; 5 is offline.
    public int status = 5;
    /**
     * The status asked for by connect, announced once login has succeeded.
     */
    private int wantedStatus;
    /**
     * True only from a successful login until run ends. writeQueue keeps looping while it holds.
     */
    private boolean connected;
    // Set when this side ends the session, so that the closed socket is not reported.
    private boolean ending;
    private StreamConnection socket;
    private OutputStream out;
    private XmlReader reader;
    /**
     * Serialized stanzas waiting for the writer thread; it is also the monitor that thread waits
     * on.
     */
    private final Vector queue = new Vector();
    /**
     * Outstanding iq ids mapped to their listener, or to an empty string when none was given, so
     * the answer is still taken out of the table.
     */
    private final Hashtable queries = new Hashtable();
    /**
     * Counter behind the ids q1, q2 and so on.
     */
    private int lastId;

    static {
        MultiME.classLoaded("zg");
    }

    /** Takes the account from a JID such as "user@host/resource". */
    public void setAccount(String jid, String password, String host, String port) {
        int at = jid.indexOf('@');
        int slash = jid.indexOf('/');
        this.user = jid.substring(0, at);
        this.domain = jid.substring(at + 1, slash < 0 ? jid.length() : slash);
        if (slash > 0) {
            this.resource = jid.substring(slash + 1);
        }
        this.password = password;
        // A null host means connecting to the JID's domain. A null port keeps 5222 or the value
        // set before.
        this.host = host == null ? this.domain : host;
        if (port != null) {
            this.port = Integer.parseInt(port);
        }
    }

    public boolean isConnected() {
        return connected;
    }

    /**
     * Logs in on a thread of its own and then announces the status; offline connects nothing.
     */
    public void connect(int status, String unused) {
        // run reads wantedStatus only after login. ending is cleared so that a failure of this new
        // attempt is reported.
        this.wantedStatus = status;
        this.ending = false;
        // Code 5 (offline) starts no thread, so nothing is opened or sent.
        if (status < 5) {
            new Thread(this).start();
        }
    }

    /** Drops a connection that is not logged in, so that a new connect starts clean. */
    public void prepareStatusChange() {
        // Only an attempt that is still logging in gets closed. ending is set first, so run's
        // catch does not report the socket error this causes.
        if (!connected) {
            ending = true;
            closeSocket();
        }
    }

    public void run() {
        try {
            socket = (StreamConnection) Connector.open("socket://" + host + ":" + port);
            out = socket.openOutputStream();
            reader = new XmlReader(socket.openInputStream());
            // login writes and reads directly, so the handshake is complete before the writer
            // thread writes anything from the queue.
            login();
            // connected must be true before the writer starts, because writeQueue exits at once
            // otherwise.
            connected = true;
            SoundSettings.play(7);
            new Thread() {
                public void run() {
                    writeQueue();
                }
            }.start();
            XmlElement query = new XmlElement("iq", null, null);
            query.setType("get");
            query.addNamespacedChild("query", ROSTER);
            // The roster request has no listener, so its result falls through to handle's roster
            // branch and fills the roster.
            query(query, null);
            sendStatus(wantedStatus, null, null);
            // reader.next returns null at the stream's closing tag or at end of input, which ends
            // the session normally.
            for (XmlElement stanza; (stanza = reader.next()) != null; ) {
                handle(stanza);
            }
        } catch (Exception e) {
            // Errors are shown unless this side ended the session, since closing the socket makes
            // the blocked read fail.
            if (!ending) {
                showError(e.getMessage() == null ? e.toString() : e.getMessage());
            }
        } finally {
            // The disconnect sound plays only if login had succeeded.
            if (connected) {
                SoundSettings.play(8);
            }
            connected = false;
            status = 5;
            closeSocket();
            // Wakes the writer thread so it sees connected is false and exits, instead of waiting
            // forever.
            synchronized (queue) {
                queue.notify();
            }
            // Every entry is marked offline (5), because no more presences arrive once the session
            // is over.
            for (int i = 0; i < roster.size(); i++) {
                ((Contact) roster.elementAt(i)).status = 5;
            }
            refresh();
        }
    }

    private void login() throws IOException {
        openStream();
        // The first element after the stream header is the features stanza, and PLAIN must be
        // among its mechanisms.
        XmlElement features = reader.next();
        XmlElement mechanisms = features == null ? null : features.findChild("mechanisms", SASL);
        if (mechanisms == null || mechanisms.getChildByText("PLAIN") == null) {
            throw new ProtocolIOException("PLAIN login not offered");
        }
        // The PLAIN message is an empty authorization id, then the user and the password, each
        // preceded by a NUL, Base64 encoded.
        write("<auth xmlns='" + SASL + "' mechanism='PLAIN'>"
                + Base64.encode(("\0" + user + "\0" + password).getBytes("UTF-8")) + "</auth>");
        XmlElement answer = reader.next();
        if (answer == null || !answer.getName().equals("success")) {
            // The failure's first child names the condition, for example not-authorized.
            throw new ProtocolIOException("Login failed: "
                    + (answer == null || answer.children == null ? "no answer" : ((XmlElement) answer.children.elementAt(0)).getName()));
        }
        // After a successful SASL exchange a fresh stream header is needed. Its features answer is
        // read and ignored.
        openStream();
        reader.next();
        XmlElement bind = new XmlElement("iq", null, null);
        bind.setType("set");
        // Binding does not go through the queries table: the id is fixed, and the next element
        // read is taken as the answer.
        bind.setAttribute("id", "bind");
        bind.addNamespacedChild("bind", "urn:ietf:params:xml:ns:xmpp-bind").newChild("resource", resource);
        write(bind.toString());
        XmlElement bound = reader.next();
        if (bound == null || !"result".equals(bound.getType())) {
            throw new ProtocolIOException("Resource binding failed");
        }
    }

    private void openStream() throws IOException {
        write("<?xml version='1.0'?><stream:stream to='" + domain
                + "' xmlns='jabber:client' xmlns:stream='http://etherx.jabber.org/streams' version='1.0'>");
    }

    /**
     * Only login, openStream and the writer thread call this, and login finishes before the writer
     * starts, so writes to out never overlap.
     */
    private void write(String data) throws IOException {
        out.write(data.getBytes("UTF-8"));
        out.flush();
    }

    /** Queues a stanza for the writer thread; never waits for the network. */
    public void send(XmlElement stanza) {
        sendRaw(stanza.toString());
    }

    private void sendRaw(String data) {
        synchronized (queue) {
            // notify wakes the writer thread if it is waiting on an empty queue.
            queue.addElement(data);
            queue.notify();
        }
    }

    private void writeQueue() {
        try {
            while (connected) {
                String data;
                synchronized (queue) {
                    // After waking, the loop checks connected again, so the notify from run's
                    // finally lets the thread exit.
                    if (queue.isEmpty()) {
                        queue.wait();
                        continue;
                    }
                    data = (String) queue.elementAt(0);
                    queue.removeElementAt(0);
                }
                write(data);
                // The closing tag queued by sendStatus is the last thing written. Closing the
                // socket then ends the reader's loop in run.
                if (data.equals("</stream:stream>")) {
                    closeSocket();
                }
            }
        } catch (Exception e) {
            // A write failure closes the socket, which also ends the reader in run.
            closeSocket();
        }
        // Whatever is still queued is dropped, so none of it is written after a later connect.
        queue.removeAllElements();
    }

    /**
     * Sends an iq; its result or error goes to the listener (none: the answer is handled like
     * any other stanza).
     */
    public void query(XmlElement iq, ResultListener listener) {
        // Ids count up for the life of this object: q1, q2, and so on.
        String id = "q" + (++lastId);
        iq.setAttribute("id", id);
        // Hashtable rejects null values, so a missing listener is stored as an empty string.
        // handle then removes that entry but calls nothing.
        queries.put(id, listener == null ? "" : listener);
        send(iq);
    }

    private void handle(XmlElement stanza) {
        String name = stanza.getName();
        String type = stanza.getType();
        String id = stanza.getAttribute("id");
        if (name.equals("iq")) {
            // Only result and error iqs that have an id are looked up. A get or set is a request
            // from the other side.
            Object waiting = id == null || type.equals("get") || type.equals("set") ? null : queries.remove(id);
            // Only a registered listener takes the answer. An empty-string entry or an unknown id
            // falls through, so, for example, the roster result reaches updateRoster.
            if (waiting instanceof ResultListener) {
                ResultListener listener = (ResultListener) waiting;
                // An error answer goes to onError with the condition name. A result goes to
                // onEvent and then to onDone.
                if (type.equals("error")) {
                    listener.onError(new ProtocolIOException(errorName(stanza)));
                } else {
                    listener.onEvent(stanza);
                    listener.onDone();
                }
                return;
            }
            XmlElement query = stanza.findChild("query", ROSTER);
            if (query != null) {
                updateRoster(query);
            }
            // A roster push (a set with a roster query) and a ping are both answered with an empty
            // result.
            if (type.equals("set") && query != null || stanza.findChild("ping", "urn:xmpp:ping") != null) {
                answer(stanza, "result");
            } else if (type.equals("set") && FileInfo.receive(this, stanza)) {
                // a file offer or the bytes of an accepted one
            } else if (type.equals("get") || type.equals("set")) {
                XmlElement reply = answer(stanza, "error");
                XmlElement error = reply.newChild("error", null);
                error.setType("cancel");
                error.addNamespacedChild("service-unavailable", "urn:ietf:params:xml:ns:xmpp-stanzas");
                send(reply);
            }
        } else if (name.equals("presence")) {
            handlePresence(stanza, type);
        } else if (name.equals("message")) {
            handleMessage(stanza, type);
        }
        // The main screen is refreshed after every stanza except answers taken by a listener,
        // which return early.
        refresh();
    }

    /** Builds the answer to an iq; a result is sent at once. */
    private XmlElement answer(XmlElement iq, String type) {
        XmlElement reply = new XmlElement("iq", null, null);
        reply.setType(type);
        reply.setAttribute("to", iq.getAttribute("from"));
        reply.setAttribute("id", iq.getAttribute("id"));
        // An error reply is returned unsent, so the caller can add the error child first.
        if (type.equals("result")) {
            send(reply);
        }
        return reply;
    }

    private void updateRoster(XmlElement query) {
        for (int i = 0; query.children != null && i < query.children.size(); i++) {
            XmlElement item = (XmlElement) query.children.elementAt(i);
            String jid = item.getAttribute("jid");
            Contact contact = find(jid);
            String subscription = item.getAttribute("subscription");
            // A removed item leaves the roster. For an unknown JID, contact is null and nothing is
            // removed.
            if ("remove".equals(subscription)) {
                roster.removeElement(contact);
                continue;
            }
            if (contact == null) {
                // A new entry gets its JID from setJid and joins the roster before its fields are
                // filled.
                contact = new Contact(null, null, 0, null);
                contact.setJid(jid);
                roster.addElement(contact);
            }
            contact.name = item.getAttribute("name");
            contact.group = item.getChildText("group");
            contact.pendingAsk = "subscribe".equals(item.getAttribute("ask"));
            // The subscription starts at 0 (none) and takes the matching index in SUBSCRIPTIONS,
            // so both gives 3.
            contact.subscription = 0;
            for (int s = 0; s < SUBSCRIPTIONS.length; s++) {
                if (SUBSCRIPTIONS[s].equals(subscription)) {
                    contact.subscription = s;
                }
            }
        }
    }

    private void handlePresence(XmlElement presence, String type) {
        Contact contact = find(presence.getAttribute("from"));
        RosterScreen main = AppContext.getInstance().mainScreen;
        // A subscription request opens the answer form. A JID outside the roster gets a
        // NonRosterContact of kind 7 for that form.
        if ("subscribe".equals(type) && main != null) {
            SoundSettings.play(5);
            new SubscriptionForm(main.display, main, contact != null ? contact : new NonRosterContact(presence.getAttribute("from"), null, 7));
            return;
        }
        // A JID that is not in the roster is tried as a room presence. Anything else from outside
        // the roster is ignored.
        if (contact == null && (contact = roomPresence(presence, type)) == null) {
            return;
        }
        int before = contact.status;
        if (type == null) {
            // For an available presence, the contact takes the sender's JID, and its status starts
            // at 0 and becomes the SHOWS index of the show child, so away gives 2.
            contact.setJid(presence.getAttribute("from"));
            contact.status = 0;
            String show = presence.getChildText("show");
            for (int s = 1; s < SHOWS.length; s++) {
                if (SHOWS[s].equals(show)) {
                    contact.status = s;
                }
            }
            // With no status child, detail is null.
            contact.detail = presence.getChild("status") == null ? null : presence.getChildText("status");
        } else if (type.equals("unavailable")) {
            contact.status = 5;
            contact.detail = null;
        }
        // A sound plays only for roster contacts (kind below 4) crossing between online (below 5)
        // and offline: 3 when coming online, 4 when going offline. For example, before 5 and now 2
        // plays 3.
        if (contact.kind < 4 && before < 5 != contact.status < 5) {
            SoundSettings.play(contact.status < 5 ? 3 : 4);
        }
    }

    /**
     * A chat or normal message from a roster contact joins its conversation, and its chat state
     * tells that the contact's client takes chat states; an error is shown. A room's lines and
     * topic join the room's conversation, an occupant's private message the occupant's, and an
     * invitation the room forwards puts the room in the roster (not joined) with the invitation.
     */
    private void handleMessage(XmlElement message, String type) {
        String from = message.getAttribute("from");
        Contact contact = find(from);
        XmlElement x = message.findChild("x", MUC + "#user");
        boolean invite = x != null && x.getChild("invite") != null;
        if (contact == null) {
            // For a sender outside the roster, an invitation or groupchat is matched to a room
            // (kind 4) by bare JID, and anything else to an occupant (kind 5) by full JID.
            contact = findInRoom(from, invite || "groupchat".equals(type) ? 4 : 5);
        }
        if (contact == null && invite) {
            // An invitation from an unknown room adds the room as a kind 4 entry.
            roster.addElement(contact = new NonRosterContact(from, null, 4));
        }
        if ("error".equals(type)) {
            showError(errorName(message));
        } else if (contact != null) {
            XmlElement state = message.findChild(null, CHATSTATES);
            // Chat states are recorded for anything but rooms.
            if (state != null && contact.kind != 4) {
                contact.composingEnabled = true;
                contact.chatState = state.getName();
            }
            XmlElement body = message.getChild("body");
            XmlElement subject = message.getChild("subject");
            // A message is stored only if it has a body or a non-empty subject, so a message with
            // only a chat state just updates the contact.
            if (body != null || subject != null && subject.getText().length() > 0) {
                // In a room the sender is the nick after the slash; the own nick's lines are the own.
                String nick = contact.kind == 4 && from.indexOf('/') > 0 ? from.substring(from.indexOf('/') + 1) : contact.toString();
                // Type 1 marks a room line whose nick equals the own nick kept in the room's
                // resource. Everything else is type 3, the only type that plays a sound.
                Message received = new Message(contact.kind == 4 && nick.equals(contact.resource) ? 1 : 3, nick,
                        subject == null ? null : subject.getText(), message.getChildText("body"));
                received.id = message.getAttribute("id");
                contact.addMessage(received);
                if (received.type == 3) {
                    // Sound 2 plays for chat messages and sound 1 for any other type.
                    SoundSettings.play("chat".equals(type) ? 2 : 1);
                }
                autoReply(from, contact, body);
            }
            RosterScreen main = AppContext.getInstance().mainScreen;
            // An open history screen is refreshed after any non-error message from a known entry.
            if (main != null && main.display.getCurrent() instanceof HistoryScreen) {
                ((HistoryScreen) main.display.getCurrent()).refresh();
            }
        }
    }

    /** Answers a chat message by itself when the own status has its auto-reply on. */
    private void autoReply(String from, Contact contact, XmlElement body) {
        StatusEntry own = StatusList.getInstance().get(status);
        // No reply goes to rooms, to a message without a body, or while offline (status 5). The
        // text also needs the option on and must not be empty.
        if (body != null && contact.kind != 4 && status < 5 && own.autoReplyOption && own.autoReply.length() > 0) {
            XmlElement reply = new XmlElement("message", null, null);
            reply.setAttribute("to", from);
            reply.setType("chat");
            reply.newChild("body", expand(own.autoReply));
            send(reply);
        }
    }

    /** Sends a chat message: text, subject and chat state, each only when given. */
    public void sendMessage(Contact contact, String id, String body, String subject, String chatState) throws ProtocolIOException {
        if (!connected) {
            throw new ProtocolIOException(Strings.notConnected);
        }
        XmlElement message = new XmlElement("message", null, null);
        // Occupants (kind 5) are addressed by full JID and everyone else by getJid. Rooms get type
        // groupchat and everyone else chat.
        message.setAttribute("to", contact.kind == 5 ? contact.getFullJid() : contact.getJid());
        message.setType(contact.kind == 4 ? "groupchat" : "chat");
        message.setAttribute("id", id);
        if (subject != null) {
            message.newChild("subject", subject);
        }
        if (body != null) {
            message.newChild("body", body);
        }
        if (chatState != null) {
            message.addNamespacedChild(chatState, CHATSTATES);
        }
        send(message);
    }

    /** The roster's groups, after the entry that stands for no group. */
    public Vector getGroups() {
        Vector groups = new Vector();
        groups.addElement(Strings.DEFAULT_GROUP);
        for (int i = 0; i < roster.size(); i++) {
            String group = ((Contact) roster.elementAt(i)).group;
            // Null and empty groups count under the default entry. Each other name appears once,
            // in roster order.
            if (group != null && group.length() > 0 && !groups.contains(group)) {
                groups.addElement(group);
            }
        }
        return groups;
    }

    /** Puts a contact in the roster, or changes it, and asks for its presence when wanted. */
    public void saveContact(String jid, String name, String group, boolean subscribe) {
        XmlElement iq = new XmlElement("iq", null, null);
        iq.setType("set");
        XmlElement item = iq.addNamespacedChild("query", ROSTER).newChild("item", null);
        item.setAttribute("jid", jid);
        item.setAttribute("name", name == null || name.length() == 0 ? null : name);
        // group must not be null. An empty group adds no group element.
        if (group.length() > 0) {
            item.newChild("group", group);
        }
        query(iq, null);
        // The subscription request goes with code -1, so it carries no show, status or priority.
        if (subscribe) {
            sendPresence(jid, "subscribe", null, -1);
        }
    }

    /** The roster entry of a JID, full or bare, or null. */
    public Contact find(String jid) {
        String bare = jid == null ? null : BareJid.fromJid(jid);
        for (int i = 0; i < roster.size(); i++) {
            Contact contact = (Contact) roster.elementAt(i);
            // Only roster contacts (kind below 4) match, compared by bare JID, so every resource
            // of a contact finds the same entry. A null JID never matches.
            if (contact.kind < 4 && contact.bareJid.equals(bare)) {
                return contact;
            }
        }
        return null;
    }

    /** The entry of a room (kind 4, by its bare JID) or of an occupant (kind 5, by its full JID), or null. */
    private Contact findInRoom(String jid, int kind) {
        int slash = jid == null ? -1 : jid.indexOf('/');
        String key = kind == 4 && slash > 0 ? jid.substring(0, slash) : jid;
        for (int i = 0; i < roster.size(); i++) {
            Contact contact = (Contact) roster.elementAt(i);
            if (contact.kind == kind && (kind == 4 ? contact.bareJid : contact.getFullJid()).equals(key)) {
                return contact;
            }
        }
        return null;
    }

    /**
     * Enters a room under a nick: the room becomes a roster entry (kind 4) whose resource is the
     * own nick, and the room answers with its occupants' presences.
     */
    public void joinRoom(String room, String nick) throws ProtocolIOException {
        if (!connected) {
            throw new ProtocolIOException(Strings.notConnected);
        }
        String jid = room.toLowerCase() + "/" + nick;
        Contact entry = findInRoom(jid, 4);
        if (entry == null) {
            roster.addElement(entry = new NonRosterContact(jid, null, 4));
        }
        // setJid also runs for an entry that already exists, so the entry takes the JID with the
        // nick now in use.
        entry.setJid(jid);
        XmlElement x = new XmlElement("x", null, null);
        x.setNamespace(MUC);
        // The presence goes to room/nick with an x child in the MUC namespace, and it carries the
        // own status.
        sendPresence(jid, null, x, true);
    }

    /**
     * The entry a room's presence is about: the own one (status 110) is the room's, another
     * occupant's its own entry (kind 5, next to the room). The creator of a new room (201) submits
     * the default configuration, which unlocks the room. An error (such as a nick in use) is shown.
     */
    private Contact roomPresence(XmlElement presence, String type) {
        String from = presence.getAttribute("from");
        Contact room = findInRoom(from, 4);
        XmlElement x = presence.findChild("x", MUC + "#user");
        // Errors are shown only for rooms this side has an entry for.
        if (room != null && "error".equals(type)) {
            showError(errorName(presence));
        }
        if (room == null || x == null || "error".equals(type)) {
            return null;
        }
        // The owner form is submitted with no fields.
        if (hasStatus(x, "201")) {
            XmlElement iq = new XmlElement("iq", null, null);
            iq.setType("set");
            iq.setAttribute("to", room.getJid());
            iq.addNamespacedChild("query", MUC + "#owner").addNamespacedChild("x", "jabber:x:data").setType("submit");
            query(iq, null);
        }
        if (hasStatus(x, "110")) {
            return room;
        }
        Contact occupant = findInRoom(from, 5);
        if (occupant == null) {
            // The nick after the slash becomes the name, and the entry goes right after its room.
            occupant = new NonRosterContact(from, from.substring(from.indexOf('/') + 1), 5);
            roster.insertElementAt(occupant, roster.indexOf(room) + 1);
        }
        return occupant;
    }

    /** Whether a muc#user element carries a status code. */
    private static boolean hasStatus(XmlElement x, String code) {
        // Every child's code attribute is checked, whatever the child's name.
        for (int i = 0; x.children != null && i < x.children.size(); i++) {
            if (code.equals(((XmlElement) x.children.elementAt(i)).getAttribute("code"))) {
                return true;
            }
        }
        return false;
    }

    /** The condition of an error stanza, such as "forbidden". */
    private static String errorName(XmlElement stanza) {
        XmlElement error = stanza.getChild("error");
        // The first child of the error element is taken as the condition. With no error child, or
        // one with no children, the result is "error".
        return error == null || error.children == null ? "error" : ((XmlElement) error.children.elementAt(0)).getName();
    }

    /**
     * Sends a presence: to a JID (or to all with null), of a type (null: available), with a child,
     * and with the own show, status text and priority when asked.
     */
    public void sendPresence(String to, String type, XmlElement child, boolean withStatus) {
        // -1 means no show, status or priority.
        sendPresence(to, type, child, withStatus ? status : -1);
    }

    private void sendPresence(String to, String type, XmlElement child, int code) {
        XmlElement presence = new XmlElement("presence", null, null);
        presence.setAttribute("to", to);
        presence.setType(type);
        // code indexes both SHOWS and the status list, so it must be 0 to 4 here.
        if (code >= 0) {
            StatusEntry entry = StatusList.getInstance().get(code);
            if (SHOWS[code] != null) {
                presence.newChild("show", SHOWS[code]);
            }
            if (entry.text != null && entry.text.length() > 0) {
                presence.newChild("status", expand(entry.text));
            }
            // The priority is capped at 127, the highest value XMPP allows, so 200 is sent as 127.
            presence.newChild("priority", String.valueOf(Math.min(entry.priority, 127)));
        }
        if (child != null) {
            presence.addChild(child);
            child.parent = presence;
        }
        send(presence);
    }

    /**
     * Announces a status from the status list to everybody, or to one contact. Offline to
     * everybody ends the session.
     */
    public void sendStatus(int status, Contact contact, String unused) {
        String to = contact == null ? null : contact.getFullJid();
        // A change for everybody is first sent to every joined room (kind 4, status below 5), each
        // as a presence to its full JID.
        for (int i = 0; contact == null && i < roster.size(); i++) {
            Contact room = (Contact) roster.elementAt(i);
            if (room.kind == 4 && room.status < 5) {
                sendStatus(status, room, null);
            }
        }
        if (status == 5) {
            sendPresence(to, "unavailable", null, -1);
            if (contact == null) {
                // ending is set before the closing tag is queued, so the socket closing that
                // follows is not reported as an error.
                ending = true;
                sendRaw("</stream:stream>");
            }
            return;
        }
        if (contact == null) {
            // Only a change for everybody sets the own status. A status sent to one contact leaves
            // it as it was.
            this.status = status;
        }
        sendPresence(to, null, null, status);
    }

    /** Replaces %dt with the date and time and %t with the time. */
    private static String expand(String text) {
        Calendar now = Calendar.getInstance();
        // Minutes get a leading zero and hours do not, so 9 and 5 give 9:05. Calendar counts
        // months from 0, so 1 is added.
        String time = now.get(Calendar.HOUR_OF_DAY) + ":" + (now.get(Calendar.MINUTE) < 10 ? "0" : "") + now.get(Calendar.MINUTE);
        String date = now.get(Calendar.DAY_OF_MONTH) + "." + (now.get(Calendar.MONTH) + 1) + "." + now.get(Calendar.YEAR);
        int at;
        // Each loop replaces every occurrence. The inserted text contains no '%', so the loops
        // end.
        while ((at = text.indexOf("%dt")) >= 0) {
            text = text.substring(0, at) + date + " " + time + text.substring(at + 3);
        }
        while ((at = text.indexOf("%t")) >= 0) {
            text = text.substring(0, at) + time + text.substring(at + 2);
        }
        return text;
    }

    private void closeSocket() {
        try {
            if (socket != null) {
                socket.close();
                out.close();
            }
        } catch (IOException e) {
        }
        // Clearing socket makes later calls from run, writeQueue or prepareStatusChange do
        // nothing. An IOException while closing is ignored.
        socket = null;
    }

    private static void showError(String message) {
        RosterScreen main = AppContext.getInstance().mainScreen;
        // Does nothing before the main screen exists, so the connection can run without it.
        if (main != null) {
            main.showError(message);
        }
    }

    private static void refresh() {
        RosterScreen main = AppContext.getInstance().mainScreen;
        // Same as showError: no main screen, no refresh.
        if (main != null) {
            main.refresh();
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
