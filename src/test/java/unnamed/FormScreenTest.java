/*
 * Checks key handling of BaseScreen forms on the fake display. An anonymous subclass records
 * onAction and onCommand calls in the seen vector. One test moves focus over a text field, a
 * choice field and a check box, editing each through the screen it opens. The other opens the
 * command menu with the left soft key and checks which command is reported.
 */
package unnamed;

import static org.junit.Assert.*;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextBox;

import org.junit.Test;

import multime.FakeDisplay;

public class FormScreenTest {
    /**
     * JUnit creates a new test object for each test method, so every test starts with this vector
     * empty.
     */
    private final Vector seen = new Vector();

    private BaseScreen screen(FakeDisplay display) {
        return new BaseScreen(display, null, "Form") {
            public void onAction() {
                seen.addElement("action");
            }

            public void onCommand(MenuCommand command, Displayable d) {
                seen.addElement(command);
            }
        };
    }

    @Test
    public void keysMoveFocusAndEditTextChoiceAndCheckBox() throws Exception {
        FakeDisplay display = TestDevice.display();
        BaseScreen form = screen(display);
        TextInput name = new TextInput(display, "Name", null, null, 0);
        ChoiceField size = new ChoiceField(display, "Size");
        size.addItem("small");
        size.addItem("medium");
        size.addItem("large");
        ChoiceItem bold = new ChoiceItem("Bold", false);
        // Focus starts at index 1, so the heading at 0 does not take the initial focus.
        form.items.addElement(new TextItem("Heading", true));
        form.items.addElement(name);
        form.items.addElement(size);
        form.items.addElement(bold);
        form.show(display);
        assertSame(form, TestDevice.current());
        // The key codes come from the screen's own mapping of game actions.
        int up = form.getKeyCode(Canvas.UP), down = form.getKeyCode(Canvas.DOWN), fire = form.getKeyCode(Canvas.FIRE);

        assertEquals(1, form.focusIndex);
        // Fire on a text field swaps in a TextBox. Confirming through the field's okCommand copies
        // the text back and returns to the form.
        form.__keyPressed(fire);
        TextBox editor = (TextBox) TestDevice.current();
        editor.setString("bob");
        name.commandAction(name.okCommand, editor);
        assertEquals("bob", name.getText());
        assertSame(form, TestDevice.current());

        form.__keyPressed(down);
        form.__keyPressed(fire);
        ChoicePopup popup = (ChoicePopup) TestDevice.current();
        // Selecting index 2, "large", and sending SELECT_COMMAND stores the choice and brings the
        // form back.
        popup.setSelectedIndex(2, true);
        popup.commandAction(List.SELECT_COMMAND, popup);
        assertEquals(2, size.selectedIndex);
        assertSame(form, TestDevice.current());

        form.__keyPressed(down);
        // Fire on the check box toggles it from false to true without opening another screen.
        form.__keyPressed(fire);
        assertTrue(bold.value);
        // Down from the last item leaves focus at 3, so focus does not wrap.
        form.__keyPressed(down);
        assertEquals(3, form.focusIndex);
        // Three Up presses from 3 stop at 1, never reaching the heading at 0.
        form.__keyPressed(up);
        form.__keyPressed(up);
        form.__keyPressed(up);
        assertEquals(1, form.focusIndex);
        // No commands were added to this form, so the left soft key calls onAction directly.
        form.__keyPressed(BaseCanvas.SOFT_LEFT);
        assertEquals("action", seen.elementAt(0));
    }

    @Test
    public void commandMenuReportsTheChosenCommand() throws Exception {
        FakeDisplay display = TestDevice.display();
        BaseScreen form = screen(display);
        MenuCommand save = new MenuCommand("Save", MenuCommand.OK, 1);
        MenuCommand play = new MenuCommand("Play", MenuCommand.ITEM, 2);
        // Play is added before Save, yet a single Down from the top selects Play, so the menu
        // lists Save first.
        form.addCommand(play);
        form.addCommand(save);
        form.show(display);
        // Once commands exist, the left soft key opens a SelectionForm menu instead of calling
        // onAction.
        form.__keyPressed(BaseCanvas.SOFT_LEFT);
        SelectionForm menu = (SelectionForm) TestDevice.current();
        menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        assertSame(play, seen.elementAt(0));
        assertSame(form, TestDevice.current());
    }
}
