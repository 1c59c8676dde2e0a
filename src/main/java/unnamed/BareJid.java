/*
 * Normalizes a typed JID in the constructor: it trims and lower-cases before cutting off the
 * resource, so "Me@Host/Phone " becomes "me@host".
 */
package unnamed;

import multime.MultiME;

/**
 * A JID as typed: trimmed, in lower case and without a resource. One without '@' is a server or
 * gateway, which a user name can be added to.
 */
public final class BareJid {
    public String jid;

    static {
        MultiME.classLoaded("zo");
    }

    public BareJid(String jid) {
        this.jid = fromJid(jid.trim().toLowerCase());
    }

    public boolean isServer() {
        // An empty JID counts as neither a user nor a server.
        return jid.length() > 0 && jid.indexOf('@') < 0;
    }

    /** The bare JID of a full or bare one. */
    public static String fromJid(String jid) {
        int slash = jid.indexOf('/');
        // Without a slash, the same string comes back.
        return slash < 0 ? jid : jid.substring(0, slash);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zo");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
