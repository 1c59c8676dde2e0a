/*
 * Wraps an lcdui TextBox with Save and Back commands for subclasses to build editors on. display
 * remembers the screen to return to and installs the caller's listener. That listener calls
 * handleCommand, which copies the box's text and caret into fields and, for Save or Back, returns
 * to the remembered screen. insertText, insertAtCaret and setText change the box's content
 * directly.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A text editor screen: an lcdui TextBox (form) with Save and Back commands. handleCommand takes
 * the typed text into text and the caret position into caretPosition before a subclass acts on a command.
 */
public class TextEditorScreen {
    public FakeDisplay display;
    public TextBox form;
    /** The text taken from the editor; null when empty. */
    public String text;
    /** The caret position taken from the editor. */
    public int caretPosition;
    /** The screen to return to. */
    public Displayable current;
    public AppConfig config = AppConfig.getInstance();
    public Command saveCommand;
    public Command backCommand;

    static {
        MultiME.classLoaded("vv");
    }

    public TextEditorScreen(FakeDisplay display, String initialText, String title) {
        this.display = display;
        // The box holds at most 4096 characters, and TextBox.setString throws
        // IllegalArgumentException for a longer string, such as one insertText can build.
        form = new TextBox(title, initialText, 4096, TextField.ANY);
        initCommands();
    }

    public void initCommands() {
        saveCommand = new Command(Strings.save, Command.SCREEN, 80);
        backCommand = new Command(Strings.back, Command.BACK, 95);
        form.addCommand(saveCommand);
        form.addCommand(backCommand);
    }

    /** Shows the editor, returning to previous, with listener taking its commands. */
    public void display(Displayable previous, CommandListener listener) {
        current = previous;
        form.setCommandListener(listener);
        display.setCurrent(form);
    }

    /** Takes the editor's state; Save leaves keeping the text, Back leaves dropping it. */
    public boolean handleCommand(Command command) {
        // These are read before the command is checked, so even a command this class does not
        // handle leaves text and caretPosition current for the subclass.
        text = form.getString().length() == 0 ? null : form.getString();
        caretPosition = form.getCaretPosition();
        // false tells the caller the command is its own to handle.
        if (command != saveCommand && command != backCommand) {
            return false;
        }
        if (command == backCommand) {
            text = null;
        }
        closeScreen();
        return true;
    }

    /** Like TextBox.insert, whose MicroEmulator version drops the character at the position. */
    public void insertText(String s, int position) {
        String old = form.getString();
        // position must lie between 0 and the text's length, or substring throws. For example,
        // "abc" with "X" at 1 gives "aXbc".
        form.setString(old.substring(0, position) + s + old.substring(position));
    }

    /** Puts s into the editor at the caret. */
    public void insertAtCaret(String s) {
        if (s != null) {
            insertText(s, form.getCaretPosition());
        }
    }

    public void setText(String s) {
        text = s;
        form.setString(s == null ? "" : s);
    }

    public void closeScreen() {
        // This returns to the screen given to display, so display must have run first.
        display.setCurrent(current);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vv");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
