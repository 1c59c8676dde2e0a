/*
 * Paints a fixed line of text and sizes itself by its font. paint sets and then restores the
 * Graphics colour, and toString supplies the drawn text, showing null as empty.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A line of text, bold for headings. It takes no focus.
 */
public class TextItem extends FormItem {
    public Font font;
    private final String text;

    static {
        MultiME.classLoaded("ve");
    }

    public TextItem(String text, boolean bold) {
        super(Theme.get());
        this.text = text;
        this.font = FontCache.getFont(bold, bold ? FontCache.labelFontSize : FontCache.valueFontSize);
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
        // The previous colour is put back afterwards so the caller's later drawing keeps its own
        // colour.
        int old = g.getColor();
        g.setColor(Colors.getValue(focused ? 10 : 1));
        g.setFont(font);
        g.drawString(toString(), 4, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(old);
    }

    public int getHeight() {
        // Font height plus 2 pixels; for example, a 15-pixel font gives 17.
        return font.getHeight() + 2;
    }

    public boolean isFocusable() {
        return false;
    }

    public String toString() {
        return text == null ? "" : text;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ve");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
