/*
 * Records one or two key codes for a hot key. handleKey with code 5 clears both keys and starts
 * capturing. capture then fills key1 and, if twoKeys is set, key2, and ends capture after the last
 * one. While capturing, paint shows the prompt instead of the keys.
 */
package unnamed;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

import multime.MultiME;

/**
 * Shows the bound key(s). Fire starts a capture: the screen then hands every key to capture(), the
 * first key and, with twoKeys, the second one.
 */
public final class KeyCaptureItem extends FormItem {
    public int key1;
    public int key2;
    public boolean twoKeys;
    public boolean capturing;
    private final String prompt;
    private final Font font = FontCache.getFont(false, FontCache.valueFontSize);

    static {
        MultiME.classLoaded("sg");
    }

    public KeyCaptureItem(HotKey hotKey, String prompt) {
        super(Theme.get());
        this.key1 = hotKey.key1;
        this.key2 = hotKey.key2;
        this.twoKeys = hotKey.twoKeys;
        this.prompt = prompt;
    }

    public void capture(int keyCode) {
        // A key1 of 0 means the first key is still missing. A key code of 0 would not count, and
        // the next key would fill key1 again.
        if (key1 == 0) {
            key1 = keyCode;
            capturing = twoKeys;
        } else {
            key2 = keyCode;
            capturing = false;
        }
    }

    public boolean handleKey(int keyCode) {
        // Any other code is left to the caller, which can then move focus normally.
        if (keyCode != 5) {
            return false;
        }
        key1 = key2 = 0;
        capturing = true;
        return true;
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
        g.setColor(Colors.getValue(focused ? 10 : 1));
        g.setFont(font);
        g.drawString(capturing ? prompt : HotKey.keyText(key1, key2, twoKeys), 4, 0, Graphics.TOP | Graphics.LEFT);
    }

    public int getHeight() {
        return font.getHeight() + 2;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
