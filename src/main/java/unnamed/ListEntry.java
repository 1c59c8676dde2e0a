/*
 * Base of the rows that list canvases draw, such as HotKey and Message; each subclass supplies its
 * text through toString.
 */
package unnamed;

import javax.microedition.lcdui.Image;

import multime.MultiME;

/**
 * A row of a list canvas: its label is toString(), drawn after its icon if it has one.
 */
public class ListEntry {
    static {
        MultiME.classLoaded("vp");
    }

    public ListEntry() {
    }

    /**
     * No icon by default; a subclass overrides this to return one.
     */
    public Image getIcon() {
        return null;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
