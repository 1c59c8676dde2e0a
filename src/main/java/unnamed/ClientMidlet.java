/*
 * Runs setup only on the first startApp: it passes the four account settings to AppContext,
 * creates the roster screen on a FakeDisplay and starts a repeating AutoStatus timer. On destroy
 * it sends status code 5 through the shared connection.
 */
package unnamed;

import java.util.Timer;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * The start: reads the account settings and shows the roster screen.
 * Settings (application properties, else system properties): xmpp-jid, xmpp-password, and
 * optionally xmpp-host and xmpp-port to reach the server elsewhere than the JID's domain.
 */
public final class ClientMidlet extends MIDlet {
    static {
        MultiME.classLoaded("zl");
    }

    protected void startApp() {
        AppContext app = AppContext.getInstance();
        // startApp runs again after every pause, and this check keeps the account, the screen and
        // the timer from being created twice.
        if (app.mainScreen == null) {
            app.setAccount(setting("xmpp-jid"), setting("xmpp-password"), setting("xmpp-host"), setting("xmpp-port"));
            app.mainScreen = new RosterScreen(new FakeDisplay(Display.getDisplay(this)));
            // The first run comes after 10 seconds and then every 10 seconds on the Timer's own
            // thread.
            new Timer().schedule(new AutoStatus(), 10000, 10000);
        }
    }

    private String setting(String name) {
        String value = getAppProperty(name);
        // An application property wins over a system property of the same name; when neither
        // exists the result is null.
        return value == null ? System.getProperty(name) : value;
    }

    protected void pauseApp() {
    }

    protected void destroyApp(boolean unconditional) {
        AppContext.getInstance().connection.sendStatus(5, null, null);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
