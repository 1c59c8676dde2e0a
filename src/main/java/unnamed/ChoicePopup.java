/*
 * Builds an implicit List from the owner's item strings, preselects the owner's current index and
 * makes itself current. The screen shown before it is remembered so that either command can go
 * back to it. A selection writes the new index straight into the owner's public selectedIndex
 * field, and the owner reads that field later.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * The list a ChoiceField opens: choosing an entry sets the field's selectedIndex, and both choosing
 * and Back return to the screen that was shown.
 */
public class ChoicePopup extends List implements CommandListener {
    private final FakeDisplay display;
    private final ChoiceField owner;
    /**
     * The screen that was current before this list, captured in the constructor.
     */
    private final Displayable returnTo;
    public Command backCommand = new Command(Strings.back, Command.BACK, 1);

    static {
        MultiME.classLoaded("vi");
    }

    public ChoicePopup(FakeDisplay display, Vector items, ChoiceField owner) {
        super(owner.toString(), List.IMPLICIT);
        this.display = display;
        this.owner = owner;
        // Must run before setCurrent(this) below, or returnTo would hold this list itself.
        this.returnTo = display.getCurrent();
        for (int i = 0; i < items.size(); i++) {
            append((String) items.elementAt(i), null);
        }
        // The owner's selectedIndex must be within the appended items, or List throws
        // IndexOutOfBoundsException.
        setSelectedIndex(owner.selectedIndex, true);
        addCommand(backCommand);
        setCommandListener(this);
        display.setCurrent(this);
    }

    public void commandAction(Command command, Displayable displayable) {
        // Back skips this step, so the owner's selection stays as it was.
        if (command == List.SELECT_COMMAND) {
            owner.selectedIndex = getSelectedIndex();
        }
        display.setCurrent(returnTo);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vi");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
