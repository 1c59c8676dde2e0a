/*
 * Default item behaviour: it draws nothing, ignores keys, can take focus and is one value-font
 * line plus 4 pixels tall; subclasses override what they need.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Base of the items a form screen lays out (not ASN.1). The screen clips and translates the graphics
 * to the item's row before paint, and passes keys as 4 (left), 5 (fire) and 6 (right).
 */
public class FormItem {
    /** The theme node the item was built with (may be null). */
    public ThemeNode node;

    static {
        MultiME.classLoaded("va");
    }

    public FormItem(ThemeNode node) {
        this.node = node;
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
    }

    public int getHeight() {
        // This follows FontCache.valueFontSize, so a change on the font settings screen changes
        // every default item height.
        return FontCache.getFont(false, FontCache.valueFontSize).getHeight() + 4;
    }

    /** Returns true when the item used the key. */
    public boolean handleKey(int keyCode) {
        return false;
    }

    public boolean isFocusable() {
        return true;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("va");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
