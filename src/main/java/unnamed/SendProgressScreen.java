/*
 * Paints the Outbox's shared transfers Vector on every repaint, so the progress shown follows the
 * Outbox's FileInfo entries. The constructor records the screen shown before, shows this one, and
 * only then starts the Outbox on the connection. Each entry takes one text line and one bar, and
 * drawing stops at the bottom edge.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The outgoing file transfers, each with its name, its peer and a progress bar that reads the
 * share sent or the state. Opening it sends what the Outbox holds over the connection.
 */
public final class SendProgressScreen extends BaseCanvas implements PublicKeys {
    static {
        MultiME.classLoaded("tc");
    }

    public SendProgressScreen(FakeDisplay display, XmppConnection connection) {
        title = new Title(Strings.fileTransfers);
        // Read before show, which would otherwise make this screen the current one.
        previous = display.getCurrent();
        show(display);
        Outbox.get().start(connection);
    }

    protected void paintContent(Graphics g, int top, int bottom, int width) {
        Vector transfers = Outbox.get().transfers;
        g.setFont(font);
        // y moves down with each entry, and entries past bottom are not drawn.
        for (int i = 0, y = top + 2; i < transfers.size() && y < bottom; i++) {
            FileInfo info = (FileInfo) transfers.elementAt(i);
            g.setColor(Colors.getValue(1));
            g.drawString(info.name + " > " + info.peer, 2, y, Graphics.TOP | Graphics.LEFT);
            y += font.getHeight();
            // The bar ends at the given bottom; it is moved down by its own height.
            new ProgressBar(2, y, width - 4);
            int height = ProgressBar.getHeight();
            // Math.max keeps an empty file from causing a division by zero.
            long size = Math.max(1, info.size);
            g.translate(0, height);
            // A set state text replaces the percentage. For example, with width 108 and 512 of
            // 2048 bytes done, the bar is 104 * 512 / 2048 = 26 pixels and the label reads "25%".
            ProgressBar.draw(g, (int) ((width - 4) * info.done / size), info.state != null ? info.state : info.done * 100 / size + "%");
            // Translating back restores the origin for the next entry.
            g.translate(0, -height);
            y += height + 4;
        }
    }

    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("tc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
