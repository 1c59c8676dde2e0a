/*
 * Opens the camera player in the constructor and shows itself at once, drawing an error line when
 * opening fails. Fire and Take photo both go through commandAction. A good snapshot closes the
 * player, returns to the listener's screen and only then hands over the bytes. A failed snapshot
 * keeps this screen and shows an error. Back closes without a picture, and a Take photo press
 * while no video control is open does nothing.
 */
package unnamed;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.media.control.VideoControl;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * The camera (JSR-135): the video of "capture://video" fills the canvas; fire or Take photo hands
 * a snapshot to the listener and returns to it (the listener is the screen that asked), Back returns
 * without one. Where no camera opens, the screen says so.
 */
public final class CaptureScreen extends Canvas implements CommandListener {
    private final FakeDisplay display;
    private final CaptureListener listener;
    private final Command takeCommand = new Command(Strings.takePhoto, Command.OK, 1);
    private final Command backCommand = new Command(Strings.back, Command.BACK, 2);
    private Player player;
    private VideoControl video;
    /**
     * Null while all goes well; paint draws this text in place of the Take photo hint.
     */
    private String error;

    static {
        MultiME.classLoaded("yc");
    }

    public CaptureScreen(FakeDisplay display, CaptureListener listener) {
        this.display = display;
        this.listener = listener;
        addCommand(takeCommand);
        addCommand(backCommand);
        setCommandListener(this);
        try {
            player = Manager.createPlayer("capture://video");
            // Sends a null player down the same failure path as an exception from realize,
            // getControl or start.
            if (player == null) {
                throw new MediaException();
            }
            player.realize();
            video = (VideoControl) player.getControl("VideoControl");
            // Draws the video straight onto this canvas; the full-screen call after it makes the
            // video cover the whole screen.
            video.initDisplayMode(VideoControl.USE_DIRECT_VIDEO, this);
            video.setDisplayFullScreen(true);
            video.setVisible(true);
            player.start();
        } catch (Exception e) {
            // Without a video control a Take photo press is ignored, so only Back leaves the
            // screen.
            video = null;
            error = Strings.noCamera;
        }
        // Runs after a failure too, so the error text is what the user sees.
        display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == takeCommand && video != null) {
            try {
                // A null argument asks the player for its default image encoding.
                byte[] data = video.getSnapshot(null);
                // Closing first makes the listener's screen current, so setImageData runs with
                // that screen already shown.
                close();
                listener.setImageData(data);
            } catch (MediaException e) {
                error = Strings.photoError;
                repaint();
            }
        } else if (command == backCommand) {
            close();
        }
    }

    protected void keyPressed(int keyCode) {
        // Only the fire game action takes a shot; every other key is ignored.
        if (getGameAction(keyCode) == FIRE) {
            commandAction(takeCommand, this);
        }
    }

    private void close() {
        if (player != null) {
            player.close();
        }
        // The listener must also be a Displayable, or this cast throws ClassCastException.
        display.setCurrent((Displayable) listener);
    }

    protected void paint(Graphics g) {
        g.setColor(0);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0xffffff);
        g.drawString(error == null ? Strings.takePhoto : error, getWidth() / 2, getHeight() - 2, Graphics.BOTTOM | Graphics.HCENTER);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("yc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
