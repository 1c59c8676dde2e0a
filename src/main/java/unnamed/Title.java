/*
 * Paints a filled title bar showing its source's text, using a bar height cached from the font.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * The title bar of a drawn screen: the text of its source (a String or a list entry).
 */
public class Title {
    public Font font = FontCache.getFont(true, FontCache.titleFontSize);
    private final Object source;
    private int height;

    static {
        MultiME.classLoaded("vn");
    }

    public Title(Object source) {
        this.source = source;
        // Sets height from the initial font; after a change to font, refresh must run again before
        // the bar is measured or painted.
        refresh();
    }

    /** Takes a new font's height. */
    public void refresh() {
        height = font.getHeight() + 2;
    }

    public int getHeight() {
        return height;
    }

    public void paint(Graphics g, int width) {
        g.setColor(Colors.getValue(3));
        g.fillRect(0, 0, width, height);
        g.setColor(Colors.getValue(4));
        g.setFont(font);
        g.drawString(toString(), 2, 1, Graphics.TOP | Graphics.LEFT);
    }

    public String toString() {
        // String.valueOf turns a null source into "null"; any other object shows its own toString.
        return String.valueOf(source);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vn");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
