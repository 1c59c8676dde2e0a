/*
 * Draws a label in the bold label font with the value beneath it in the value font, indented two
 * pixels further. A null value draws as an empty string.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A bold label with its value on the line below; it takes focus only when editable.
 */
public class LabelValueItem extends FormItem {
    private final String label;
    private final String value;
    private final boolean editable;
    private final Font labelFont = FontCache.getFont(true, FontCache.labelFontSize);
    private final Font valueFont = FontCache.getFont(false, FontCache.valueFontSize);

    static {
        MultiME.classLoaded("vl");
    }

    public LabelValueItem(String label, String value, boolean editable) {
        super(Theme.get());
        this.label = label;
        this.value = value;
        this.editable = editable;
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
        g.setColor(Colors.getValue(1));
        g.setFont(labelFont);
        g.drawString(label, 2, 0, Graphics.TOP | Graphics.LEFT);
        g.setFont(valueFont);
        // The value line starts at the label font's height. getHeight adds both font heights plus
        // 2 pixels of spacing.
        g.drawString(value == null ? "" : value, 4, labelFont.getHeight(), Graphics.TOP | Graphics.LEFT);
    }

    public int getHeight() {
        return labelFont.getHeight() + valueFont.getHeight() + 2;
    }

    public boolean isFocusable() {
        // Read-only entries are not focusable.
        return editable;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vl");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
