/*
 * Turns every alert into a failure: raise never returns, and always throws an IOException whose
 * message is "TLS alert level/description", so "TLS alert 2/10" for level 2, description 10.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * Where the record layer reports a TLS alert. The alerts it raises are fatal (level 2) and end the
 * connection, so raise fails with an IOException naming the alert.
 */
public class AlertSink {
    static {
        MultiME.classLoaded("qn");
    }

    public void raise(short level, short description) throws IOException {
        throw new IOException("TLS alert " + level + "/" + description);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
