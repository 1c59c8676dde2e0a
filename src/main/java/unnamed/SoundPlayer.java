/*
 * Holds one sound request, and play starts a new thread that builds a Player from the resource
 * stream and starts it. With a positive duration the thread sleeps that long and then stops and
 * closes the player. Any failure on the thread is printed to MultiME.out, not thrown to the
 * caller.
 */
package unnamed;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Plays a sound resource of the given content type (a row of /sounds/res.txt) on its own thread.
 * duration is in tenths of a second (0 plays the whole sound); repeats plays it that many times
 * more.
 */
public final class SoundPlayer implements Runnable {
    private final String type;
    private final String resource;
    private final int duration;
    private final int repeats;

    static {
        MultiME.classLoaded("sb");
    }

    /**
     * The display argument is not stored.
     */
    public SoundPlayer(FakeDisplay display, String type, String resource, int duration, int repeats) {
        this.type = type;
        this.resource = resource;
        this.duration = duration;
        this.repeats = repeats;
    }

    public void play() {
        new Thread(this).start();
    }

    public void run() {
        try {
            Player player = Manager.createPlayer(getClass().getResourceAsStream(resource), type);
            if (repeats > 0) {
                // The loop count is the total number of plays, so one repeat gives 2.
                player.setLoopCount(repeats + 1);
            }
            player.start();
            if (duration > 0) {
                // Converts tenths of a second to milliseconds: 25 sleeps 2500 ms.
                Thread.sleep(duration * 100L);
                player.stop();
                player.close();
            }
        } catch (Exception e) {
            MultiME.out.println("sound not played: " + resource + ": " + e);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
