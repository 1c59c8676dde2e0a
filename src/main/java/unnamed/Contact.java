/*
 * Holds one roster entry's identity, presence and conversation as public fields that the screens
 * and the connection read and write directly. setJid splits a JID into an interned bare part and a
 * resource. The conversation is loaded from the history file on first access, and each new message
 * goes both to the front of that list and to the shared log writer. Presence icons are small
 * coloured squares cached per status and shared by all entries.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * An entry of the roster: a contact, a room or a room occupant.
 */
public class Contact extends ListEntry {
    // Presence colours: online, chat, away, xa, dnd, offline.
    private static final int[] STATUS_COLORS = {0x00c000, 0x00c0c0, 0xe0c000, 0xe08000, 0xe00000, 0x808080};
    /**
     * One cached 8-by-8 square per status code, shared by all contacts and drawn on first request.
     */
    private static final Image[] icons = new Image[6];
    public String name;
    public String detail;
    // What the entry is: 0 roster contact, 3 own account, 4 room, 5 room occupant, 7/8 not in the roster.
    public int kind;
    // Presence, on the status list's codes: 0 online, 1 chat, 2 away, 3 xa, 4 dnd, 5 offline.
    public int status = 5;
    // 0 none, 1 to, 2 from, 3 both.
    public int subscription;
    public boolean pendingAsk;
    // The bare JID; entries of one room share this String.
    public String bareJid;
    public String resource;
    public String group = "";
    public String lastText;
    public String draft;
    public boolean composingEnabled;
    // The conversation, newest first (see getMessages).
    public Vector messages;
    // The chat state the contact's client sent last, such as "composing".
    public String chatState;

    static {
        MultiME.classLoaded("zc");
    }

    public Contact(String name, String detail, int kind, Crypto crypto) {
        this.name = name;
        this.detail = detail;
        this.kind = kind;
    }

    /** Sets the bare JID and the resource from a full or bare JID. */
    public void setJid(String jid) {
        int slash = jid.indexOf('/');
        // Interned so equal bare JIDs share one String instance; for example "a@b/c" gives bare
        // JID "a@b" and resource "c".
        this.bareJid = (slash < 0 ? jid : jid.substring(0, slash)).intern();
        // Only the first slash splits the JID, so further slashes stay in the resource.
        this.resource = slash < 0 ? null : jid.substring(slash + 1);
    }

    public String getName() {
        return name;
    }

    public String getJid() {
        return bareJid;
    }

    public String getFullJid() {
        // Rebuilds the full JID from its parts, so "a@b" with resource "c" gives "a@b/c".
        return resource == null ? bareJid : bareJid + "/" + resource;
    }

    public int getType() {
        return kind;
    }

    /** The conversation: the history file's last messages, once, then those of this run. */
    public synchronized Vector getMessages() {
        // Synchronized, so two threads cannot both load the history and keep different lists.
        if (messages == null) {
            messages = new HistoryLoader(getJid()).parseMessages();
        }
        return messages;
    }

    /** Adds a message to the conversation and to the history file. */
    public void addMessage(Message message) {
        // Index 0 holds the newest message, matching the newest-first order.
        getMessages().insertElementAt(message, 0);
        MessageLogWriter writer = MessageLogWriter.getInstance();
        // The reader thread and the screens write through the one writer.
        synchronized (writer) {
            writer.saveMessage(message, getJid());
        }
    }

    /** A square in the colour of the presence. */
    public Image getIcon() {
        // status indexes the six-entry arrays, so a value outside 0 to 5 throws
        // ArrayIndexOutOfBoundsException.
        if (icons[status] == null) {
            Image icon = Image.createImage(8, 8);
            Graphics g = icon.getGraphics();
            g.setColor(STATUS_COLORS[status]);
            g.fillRect(0, 0, 8, 8);
            icons[status] = icon;
        }
        return icons[status];
    }

    public String toString() {
        // A null or empty name falls back to the bare JID.
        return name == null || name.length() == 0 ? bareJid : name;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
