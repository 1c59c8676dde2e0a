/*
 * Builds a menu with one entry per name in names, each MenuCommand carrying its array position as
 * its priority value. Choosing an entry opens a SliderScreen for that position, and get and set
 * read and write the colour at that index through Colors. The order of names must therefore match
 * the Colors indexes 0 to 10.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * The screen colours (Colors 0 to 10) as a group of sliders: a menu of their names, and a
 * SliderScreen for the chosen one.
 */
public final class SliderGroup implements SelectionListener {
    public static String[] names = {"Background", "Text", "Value box", "Title bar", "Title text", "Focus",
        "Link underline", "Soft key bar", "Soft key text", "Second line", "Focused text"};
    private final FakeDisplay display;

    static {
        MultiME.classLoaded("sh");
    }

    public SliderGroup(FakeDisplay display, Displayable previous) {
        this.display = display;
        Vector commands = new Vector();
        for (int i = 0; i < names.length; i++) {
            // Position i rides in the priority field and itemSelected reads it back as the colour
            // index, so "Focus" at position 5 edits colour 5.
            commands.addElement(new MenuCommand(names[i], MenuCommand.ITEM, i));
        }
        new SelectionForm(display, previous, this, Strings.colours, null, commands);
    }

    public void itemSelected(MenuCommand item, Displayable returnScreen) {
        new SliderScreen(display, returnScreen, this, item.priority);
    }

    public int get(int index) {
        return Colors.getValue(index);
    }

    public void set(int index, int rgb) {
        Colors.setValue(index, rgb);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
