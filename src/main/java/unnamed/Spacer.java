/*
 * Reports a fixed height chosen by its caller and refuses focus. Forms use it only to push the
 * next item down; the sound settings and status edit screens pass 10.
 */
package unnamed;

import multime.MultiME;

/**
 * Vertical space between items.
 */
public class Spacer extends FormItem {
    private final int height;

    static {
        MultiME.classLoaded("vj");
    }

    public Spacer(int height) {
        super(Theme.get());
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public boolean isFocusable() {
        return false;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
