/*
 * Draws an outlined square that shows a tick when value is true, with the label to its right, and
 * flips value on key code 5.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * A check box with its label; fire toggles it.
 */
public class ChoiceItem extends FormItem {
    /**
     * Public so the owning screen reads the choice directly, as ContactEditScreen does when
     * saving.
     */
    public boolean value;
    private final String label;
    private final Font font = FontCache.getFont(false, FontCache.valueFontSize);

    static {
        MultiME.classLoaded("vh");
    }

    public ChoiceItem(String label, boolean value) {
        super(Theme.get());
        this.label = label;
        this.value = value;
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
        // The box side follows the font: a 20-pixel font gives a 16-pixel box and a 22-pixel row.
        int box = font.getHeight() - 4;
        // Colour index 35, the focused outline, when focused, and 44, the plain outline,
        // otherwise.
        g.setColor(Colors.getValue(focused ? 35 : 44));
        g.drawRect(4, 2, box, box);
        if (value) {
            g.drawLine(6, 2 + box / 2, 4 + box / 2, box);
            g.drawLine(4 + box / 2, box, 2 + box, 4);
        }
        g.setColor(Colors.getValue(1));
        g.setFont(font);
        g.drawString(label, box + 10, 0, Graphics.TOP | Graphics.LEFT);
    }

    public int getHeight() {
        return font.getHeight() + 2;
    }

    public boolean handleKey(int keyCode) {
        // Any other key code returns false so that the caller can handle the key.
        if (keyCode != 5) {
            return false;
        }
        value = !value;
        return true;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
