/*
 * Stand-in for MicroEmulator's Manager, which plays audio but answers every locator with null (no
 * camera). This one hands audio to MicroEmulator's own players and tones the same way, and where the
 * system property supports.video.capture is "true" it answers "capture://..." with a stand-in camera
 * whose snapshots are a small generated PNG picture.
 */
package javax.microedition.media;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;
import javax.microedition.media.control.VideoControl;

import org.microemu.midp.media.audio.PCTone;

public final class Manager {
    public static final String TONE_DEVICE_LOCATOR = "device://tone";
    private static final PCTone tone = new PCTone();

    public static String[] getSupportedContentTypes(String protocol) {
        // Always empty here, whereas JSR-135's Manager lists the content types it supports.
        return new String[0];
    }

    public static String[] getSupportedProtocols(String contentType) {
        return new String[0];
    }

    public static Player createPlayer(String locator) throws IOException, MediaException {
        boolean camera = "true".equals(System.getProperty("supports.video.capture"));
        // Any other locator gives null here, whereas JSR-135's createPlayer throws MediaException
        // when it cannot make a player.
        return camera && locator.startsWith("capture://") ? new Camera() : null;
    }

    public static Player createPlayer(InputStream stream, String type) throws IOException, MediaException {
        if ("audio/midi".equals(type)) {
            MidiAudioPlayer player = new MidiAudioPlayer();
            player.open(stream, type);
            return player;
        }
        SampledAudioPlayer player = new SampledAudioPlayer();
        // A stream the sampled player cannot open gives null here, where JSR-135 throws
        // MediaException.
        return player.open(stream, type) ? player : null;
    }

    public static synchronized void playTone(int note, int duration, int volume) throws MediaException {
        tone.play(note, duration, volume);
    }

    /** The stand-in camera: no picture on the screen; a snapshot is a 32x24 colour ramp as PNG. */
    static final class Camera implements Player, VideoControl {
        private int state = UNREALIZED;

        /**
         * imageType is ignored and the result is always PNG, whereas in JSR-135 the argument names
         * the format.
         */
        public byte[] getSnapshot(String imageType) throws MediaException {
            BufferedImage image = new BufferedImage(32, 24, BufferedImage.TYPE_INT_RGB);
            for (int i = 0; i < 32 * 24; i++) {
                image.setRGB(i % 32, i / 32, (i % 32) * 0x080400 + (i / 32) * 10);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", out);
            } catch (IOException e) {
                throw new MediaException(e.getMessage());
            }
            return out.toByteArray();
        }

        public Object initDisplayMode(int mode, Object arg) {
            return null;
        }

        public void setDisplayFullScreen(boolean fullScreen) {
        }

        public void setVisible(boolean visible) {
        }

        public Control getControl(String type) {
            return type.endsWith("VideoControl") ? this : null;
        }

        public Control[] getControls() {
            return new Control[] {this};
        }

        public void realize() {
            state = REALIZED;
        }

        public void prefetch() {
            state = PREFETCHED;
        }

        public void start() {
            state = STARTED;
        }

        public void stop() {
            state = PREFETCHED;
        }

        public void deallocate() {
            state = REALIZED;
        }

        public void close() {
            state = CLOSED;
        }

        public int getState() {
            return state;
        }

        public long setMediaTime(long now) {
            return 0;
        }

        public long getMediaTime() {
            return TIME_UNKNOWN;
        }

        public long getDuration() {
            return TIME_UNKNOWN;
        }

        public String getContentType() {
            return "video/x-capture";
        }

        public void setLoopCount(int count) {
        }

        public void addPlayerListener(PlayerListener listener) {
        }

        public void removePlayerListener(PlayerListener listener) {
        }
    }
}
