package unnamed;

import javax.microedition.lcdui.Displayable;

/**
 * Receives the command chosen in a SelectionForm, with the screen the form returns to.
 */
public interface SelectionListener {
    void itemSelected(ChoiceItem2 item, Displayable returnScreen);
}
