/*
 * Splits a packed RGB colour into three 0 to 255 channels on construction. A caller then moves a
 * selection cursor and nudges one channel at a time, and paint draws the channels as bars beside a
 * swatch of the mixed colour. Nothing reaches the SliderGroup until commit, so step, left, right
 * and paint only touch values and selected.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * One colour of a SliderGroup as three columns (red, green, blue, 0 to 255) and a sample of the
 * colour. step() moves the selected column in steps of 17; commit() stores the colour.
 */
public final class SliderModel extends FormItem {
    private final SliderGroup group;
    private final int index;
    public int[] values = new int[3];
    public int selected;
    // The columns' reference x; paint places them by the screen width.
    public int leftX = 30;
    public int centerX = 60;
    public int rightX = 90;

    static {
        MultiME.classLoaded("si");
    }

    public SliderModel(SliderGroup group, int index) {
        super(null);
        this.group = group;
        this.index = index;
        int rgb = group.get(index);
        for (int i = 0; i < 3; i++) {
            // Channel i takes the byte starting at bit 16 - 8i: 0x336699 gives 0x33, 0x66 and
            // 0x99.
            values[i] = (rgb >> (16 - 8 * i)) & 0xFF;
        }
    }

    private int getRgb() {
        return values[0] << 16 | values[1] << 8 | values[2];
    }

    public void step(int delta) {
        // The result is clamped to 0..255, so 250 stepped by +1 becomes 267 and is kept at 255.
        // Steps of 17 split 255 into 15 stops.
        values[selected] = Math.max(0, Math.min(255, values[selected] + 17 * delta));
    }

    public void left() {
        // Adding 2 mod 3 moves back one column without going negative: 0 goes to 2 and 2 goes to
        // 1.
        selected = (selected + 2) % 3;
    }

    public void right() {
        selected = (selected + 1) % 3;
    }

    public void commit() {
        group.set(index, getRgb());
    }

    public int getHeight() {
        return 120;
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
        int width = g.getClipWidth();
        // The x positions are recomputed from the clip width on every paint, so the field
        // initialisers only hold until the first paint. A 180-wide clip gives 30, 60 and 90.
        leftX = width / 6;
        centerX = width / 3;
        rightX = width / 2;
        int[] x = {leftX, centerX, rightX};
        for (int i = 0; i < 3; i++) {
            // The bar height scales a channel into 0..110, so 128 gives 55, drawn upward from y
            // 115.
            int fill = values[i] * 110 / 255;
            // Shifting 0xFF0000 right by 0, 8 and 16 gives pure red, green and blue for the three
            // bars.
            g.setColor(0xFF0000 >> (8 * i));
            g.fillRect(x[i] - 5, 115 - fill, 15, fill);
            g.setColor(Colors.getValue(i == selected ? 35 : 44));
            g.drawRect(x[i] - 5, 4, 15, 111);
        }
        g.setColor(getRgb());
        g.fillRect(width * 2 / 3, 4, width / 3 - 4, 111);
        g.setColor(Colors.getValue(44));
        g.drawRect(width * 2 / 3, 4, width / 3 - 4, 111);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("si");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
