/*
 * One callback for a SelectionForm choice, passing the chosen command and the screen to return to.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Receives the command chosen in a SelectionForm, with the screen the form returns to.
 */
public interface SelectionListener {
    void itemSelected(MenuCommand item, Displayable returnScreen);
}
