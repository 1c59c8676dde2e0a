/*
 * Draws one line per pixel step across the box, each in a colour interpolated between the two end
 * colours.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Fills the box x1,y1-x2,y2 with colours running from startColor to endColor, left to right, or top
 * to bottom when vertical is set.
 */
public final class GradientFill {
    private final int x1;
    private final int y1;
    private final int x2;
    private final int y2;
    private final int startColor;
    private final int endColor;
    private final boolean vertical;

    static {
        MultiME.classLoaded("vz");
    }

    public GradientFill(int x1, int y1, int x2, int y2, int startColor, int endColor, boolean vertical) {
        this.x1 = x1;
        this.y1 = y1;
        this.x2 = x2;
        this.y2 = y2;
        this.startColor = startColor;
        this.endColor = endColor;
        this.vertical = vertical;
    }

    /** Fills the part of the box left of xEnd. */
    public void draw(Graphics g, int xEnd) {
        int old = g.getColor();
        // steps is the height when vertical, else the width; a zero or negative value draws
        // nothing, which also keeps mix from dividing by zero.
        int steps = vertical ? y2 - y1 : x2 - x1;
        for (int i = 0; i < steps; i++) {
            g.setColor(mix(startColor, endColor, i, steps));
            if (vertical) {
                // Vertical fills draw rows that stop at xEnd; horizontal fills skip every column
                // at or beyond xEnd.
                g.drawLine(x1, y1 + i, xEnd - 1, y1 + i);
            } else if (x1 + i < xEnd) {
                g.drawLine(x1 + i, y1, x1 + i, y2 - 1);
            }
        }
        g.setColor(old);
    }

    private static int mix(int from, int to, int i, int steps) {
        int color = 0;
        for (int shift = 0; shift <= 16; shift += 8) {
            int a = (from >> shift) & 0xFF;
            int b = (to >> shift) & 0xFF;
            // Blue, green and red each move linearly, and the top byte is dropped. From 0x000000
            // to 0x0000FF in 4 steps, step 2 gives 255*2/4 = 127, and the last step (i = 3) gives
            // 191, short of endColor.
            color |= (a + (b - a) * i / steps) << shift;
        }
        return color;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vz");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
