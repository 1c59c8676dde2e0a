/*
 * Builds an outgoing message element whose only attribute is "to", set to the JID given to the
 * constructor.
 */
package unnamed;

import multime.MultiME;

/**
 * The stanza MucInviteForm builds for a room. A room takes an invitation only in a message (one in
 * an iq is answered with an error), so it serialises as {@code <message to=jid>}.
 */
public final class MessageStanza extends XmlElement {
    static {
        MultiME.classLoaded("rb");
    }

    public MessageStanza(String jid) {
        super("message", null, null);
        setAttribute("to", jid);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("rb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
