/*
 * run returns at once unless the timeout option is on and the connection is up; otherwise it
 * measures the idle time since the last keyPressed. It sends Away once and saves the status
 * before, then sends Not available while Away is still set. keyPressed clears both flags and sends
 * the saved status again.
 */
package unnamed;

import java.util.TimerTask;

import multime.MultiME;

/**
 * Whether the status was switched to away or not-available by itself rather than by the user;
 * a status chosen by hand clears both. With the Timeout option on, the task (run every few
 * seconds from the start) sends Away when no key was pressed for a while during Online or Free
 * for chat, and Not available after a longer while; the next key returns to the status before.
 */
public final class AutoStatus extends TimerTask {
    public static final long AWAY_WAIT = 5 * 60 * 1000L;
    public static final long EXTENDED_AWAY_WAIT = 15 * 60 * 1000L;
    public static boolean awayActive;
    public static boolean extendedAwayActive;
    /**
     * Set when the class loads, so idle time counts from then until the first key.
     */
    private static long lastKeyTime = System.currentTimeMillis();
    private static int statusBefore;

    static {
        MultiME.classLoaded("zj");
    }

    /** A key was pressed: the status chosen before an automatic one comes back. */
    public static void keyPressed() {
        lastKeyTime = System.currentTimeMillis();
        if (awayActive || extendedAwayActive) {
            awayActive = false;
            extendedAwayActive = false;
            AppContext.getInstance().connection.sendStatus(statusBefore, null, null);
        }
    }

    public void run() {
        XmppConnection connection = AppContext.getInstance().connection;
        long idle = System.currentTimeMillis() - lastKeyTime;
        // lastKeyTime is not reset here, so turning the option on after a long pause can send Away
        // on the next run.
        if (!AppConfig.getInstance().timeoutOption || !connection.isConnected()) {
            return;
        }
        // Only statuses below 2 qualify: status 1 idle for 6 minutes (past AWAY_WAIT's 300000 ms)
        // saves 1 and sends 2.
        if (!awayActive && connection.status < 2 && idle >= AWAY_WAIT) {
            statusBefore = connection.status;
            awayActive = true;
            connection.sendStatus(2, null, null);
        } else if (awayActive && !extendedAwayActive && idle >= EXTENDED_AWAY_WAIT) {
            extendedAwayActive = true;
            connection.sendStatus(3, null, null);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
