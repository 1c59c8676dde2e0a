/*
 * Stand-in for the MultiME host, which runs several MIDlets in one VM and is not served anywhere.
 * Only the members the application calls; keys go straight back to the screen.
 */
package multime;

import java.io.IOException;
import java.io.PrintStream;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import multime.misc.PublicKeys;

public final class MultiME {
    public static PrintStream out = System.out;

    private MultiME() {
    }

    /** The host reloads classes by tag; a single MIDlet has nothing to record. */
    public static void classLoaded(String tag) {
    }

    /** The host takes no command for itself. */
    public static boolean previewCommandAction(CommandListener listener, Command command, Displayable displayable) {
        return false;
    }

    public static void globalKeyPressed(PublicKeys screen, int keyCode) {
        screen.__keyPressed(keyCode);
    }

    public static void globalKeyRepeated(PublicKeys screen, int keyCode) {
        screen.__keyRepeated(keyCode);
    }

    public static void globalKeyReleased(PublicKeys screen, int keyCode) {
        screen.__keyReleased(keyCode);
    }

    public static Image createImage(String path, String tag) throws IOException {
        return Image.createImage(path);
    }
}
