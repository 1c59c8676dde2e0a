/*
 * Sends the own vCard as an iq of type set through the connection's query, which registers this
 * object for the answer. A result is ignored, and an error's message is shown on the main screen.
 */
package unnamed;

import multime.MultiME;

/**
 * The connection's vCard service: publishes the own card; an error answer is shown on the main
 * screen.
 */
public final class VCards implements ResultListener {
    private final XmppConnection connection;

    static {
        MultiME.classLoaded("yb");
    }

    public VCards(XmppConnection connection) {
        this.connection = connection;
    }

    /** Sends the card (a vcard-temp vCard element) as the own one. */
    public void publish(XmlElement card) {
        XmlElement iq = new XmlElement("iq", null, null);
        iq.setType("set");
        iq.addChild(card);
        // query assigns the id and stores this listener, so the answer reaches onEvent and onDone,
        // or onError.
        connection.query(iq, this);
    }

    public int onEvent(XmlElement result) {
        return 0;
    }

    public void onDone() {
    }

    public void onError(Exception e) {
        AppContext.getInstance().mainScreen.showError(e.getMessage());
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("yb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
