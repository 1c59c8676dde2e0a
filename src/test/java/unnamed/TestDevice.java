package unnamed;

import javax.microedition.lcdui.Display;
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
}
