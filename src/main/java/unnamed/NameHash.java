/*
 * Static text helpers. hashName turns a JID into a history key, stripText removes tags from chat
 * text, and encodeText escapes markup through PathUtil.escapeXml.
 */
package unnamed;

import multime.MultiME;

/**
 * The history file key of a JID, and the markup commands of the chat editor.
 */
public final class NameHash {
    static {
        MultiME.classLoaded("xf");
    }

    /** Nothing to prepare: the helpers need no table. */
    public static void init() {
    }

    /** The key of a JID: its bare part in lower case, so every resource shares one history. */
    public static String hashName(String jid) {
        int slash = jid.indexOf('/');
        // For example, "Ann@Host/Phone" gives "ann@host". A JID with no '/' is only lower-cased.
        return (slash < 0 ? jid : jid.substring(0, slash)).toLowerCase();
    }

    /** Drops every tag, from '<' to the next '>'. */
    public static String stripText(String text) {
        StringBuffer buffer = new StringBuffer();
        int at = 0;
        // The scan stops when no '<' is left or a '<' has no later '>'. So "x<i>y</i>" gives "xy",
        // while "a<b" is kept whole.
        for (int open, close; (open = text.indexOf('<', at)) >= 0 && (close = text.indexOf('>', open)) > 0; at = close + 1) {
            buffer.append(text.substring(at, open));
        }
        return buffer.append(text.substring(at)).toString();
    }

    /** Writes the markup characters as entities, so that they show as typed. */
    public static String encodeText(String text) {
        return PathUtil.escapeXml(text);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("xf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
