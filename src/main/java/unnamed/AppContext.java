/*
 * Holds the one running context, made on the first getInstance; making it loads the settings and
 * creates a new XmppConnection. setAccount hands the account to the connection first and then
 * builds the own Contact from the connection's user field, so the connection must have parsed the
 * JID before that.
 */
package unnamed;

import multime.MultiME;

/**
 * The running program: its settings, its connection, the own account and the main screen.
 */
public final class AppContext {
    private static AppContext instance;

    public AppConfig config = AppConfig.getInstance();
    public XmppConnection connection = new XmppConnection();
    // The own account; its name is the nick, its JID the bare own JID.
    public Contact account;
    public RosterScreen mainScreen;

    static {
        MultiME.classLoaded("zk");
    }

    public static AppContext getInstance() {
        if (instance == null) {
            instance = new AppContext();
        }
        return instance;
    }

    /** Sets the account from a JID such as "user@host/resource" and the server to reach. */
    public void setAccount(String jid, String password, String host, String port) {
        connection.setAccount(jid, password, host, port);
        account = new Contact(connection.user, null, 3, null);
        account.setJid(jid);
        // Only an empty default domain takes the connection's domain; a domain already set is
        // kept.
        if (config.defaultDomain.length() == 0) {
            config.defaultDomain = connection.domain;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zk");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
