/*
 * Starts MicroEmulator's headless device on the first display() call and polls every 50 ms, up to
 * 100 times, until the nested MIDlet's startApp has stored its Display in the shared field. Each
 * call then wraps that Display in a new FakeDisplay, and current() relies on display() having set
 * the field.
 */
package unnamed;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import multime.FakeDisplay;

/** Boots a headless MicroEmulator device once (RMS in memory) and hands out its display. */
public class TestDevice {
    private static Display display;

    public static class Midlet extends MIDlet {
        protected void startApp() {
            display = Display.getDisplay(this);
        }

        protected void pauseApp() {
        }

        protected void destroyApp(boolean unconditional) {
        }
    }

    public static synchronized FakeDisplay display() throws InterruptedException {
        if (display == null) {
            org.microemu.app.Headless.main(new String[] {"--appclassloader", "system", Midlet.class.getName()});
            for (int i = 0; display == null && i < 100; i++) {
                Thread.sleep(50);
            }
        }
        return new FakeDisplay(display);
    }

    /** The screen shown once the pending display events have run. */
    public static Displayable current() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        // The callback runs after the display events queued before it, so when the latch opens,
        // screen changes already asked for are done; after five seconds the screen is read anyway.
        display.callSerially(done::countDown);
        done.await(5, TimeUnit.SECONDS);
        return display.getCurrent();
    }
}
