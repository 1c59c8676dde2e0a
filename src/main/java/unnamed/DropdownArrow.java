/*
 * Paints a filled downward triangle, size pixels across, for drop-down fields, and restores the
 * caller's colour afterwards.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The small downward triangle of a drop-down field.
 */
public final class DropdownArrow {
    public static int size = 7;

    static {
        MultiME.classLoaded("vy");
    }

    /** Draws the arrow in the colour at colorIndex of Colors, with its box's top left at x, y. */
    public static void draw(Graphics g, int colorIndex, int x, int y) {
        int old = g.getColor();
        g.setColor(Colors.getValue(colorIndex));
        // With size 7 the corners are (x, y+2) and (x+6, y+2), and the tip is (x+3, y+5).
        g.fillTriangle(x, y + 2, x + size - 1, y + 2, x + size / 2, y + size - 2);
        g.setColor(old);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vy");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
