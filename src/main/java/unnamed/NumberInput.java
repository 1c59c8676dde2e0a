/*
 * A numeric text field whose setText clamps the value to min..max.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A whole-number field; a taken value is held to min..max.
 */
public class NumberInput extends TextInput {
    private final int min;
    private final int max;

    static {
        MultiME.classLoaded("vg");
    }

    public NumberInput(FakeDisplay display, String label, String text, int min, int max) {
        super(display, label, text, null, TextField.NUMERIC);
        this.min = min;
        this.max = max;
    }

    public void setText(String text) {
        try {
            // With min 1 and max 10, "25" is stored as "10" and "-3" as "1". Text that does not
            // parse, including "", is stored as "1", the minimum.
            super.setText(String.valueOf(Math.max(min, Math.min(max, Integer.parseInt(text)))));
        } catch (NumberFormatException e) {
            super.setText(String.valueOf(min));
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
