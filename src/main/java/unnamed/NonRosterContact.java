/*
 * Wraps a JID that is not in the roster as a Contact of the given kind. The full JID stays in the
 * public jid field and is also passed to setJid.
 */
package unnamed;

import multime.MultiME;

/**
 * An entry that comes from outside the roster: a room, a room occupant, or a stranger.
 */
public final class NonRosterContact extends Contact {
    // The full JID the entry was made from.
    public String jid;

    static {
        MultiME.classLoaded("zd");
    }

    public NonRosterContact(String jid, String name, int kind) {
        super(name, null, kind, null);
        this.jid = jid;
        setJid(jid);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
