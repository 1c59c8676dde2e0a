/*
 * Draws a label over a boxed value and edits the value in a full-screen TextBox. handleKey opens
 * the box on key code 5 and remembers the current screen. commandAction, as the box's listener,
 * takes the box's text on OK, stores it through remember, and returns to that screen on either
 * command. The constructor fills a null starting text from the stored history, so the field shows
 * the last accepted entry.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.TextBox;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A labelled text field. Fire opens a TextBox to edit it; OK takes the text back. A non-empty
 * history key keeps the last text taken under that key in RMS, and fills an empty field with it.
 */
public class TextInput extends FormItem implements CommandListener {
    private final FakeDisplay display;
    private final String label;
    private final String historyKey;
    private final int constraints;
    private String text;
    private TextBox editor;
    private Displayable returnTo;
    public Command okCommand;
    public Command backCommand;
    private final Font labelFont = FontCache.getFont(true, FontCache.labelFontSize);
    private final Font textFont = FontCache.getFont(false, FontCache.valueFontSize);

    static {
        MultiME.classLoaded("vf");
    }

    public TextInput(FakeDisplay display, String label, String text, String historyKey, int constraints) {
        super(Theme.get());
        this.display = display;
        this.label = label;
        this.historyKey = historyKey;
        this.constraints = constraints;
        // A given text, even an empty one, wins over history; only a null text with a non-empty
        // key reads the record store.
        this.text = (text == null && historyKey != null && historyKey.length() > 0) ? recall(historyKey) : text;
    }

    /** The text; "" for a field built without text and never edited. */
    public String getText() {
        return text == null ? "" : text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /** The text as painted. */
    public String getMaskedText() {
        return text == null ? "" : text;
    }

    public void paint(Graphics g, int scrollX, boolean focused) {
        int top = labelFont.getHeight();
        // The label is drawn at y 0, and the box starts under it at the label font's height and
        // spans the clip width.
        int width = g.getClipWidth();
        g.setColor(Colors.getValue(1));
        g.setFont(labelFont);
        g.drawString(label == null ? "" : label, 2, 0, Graphics.TOP | Graphics.LEFT);
        g.setColor(Colors.getValue(2));
        g.fillRect(0, top, width - 1, textFont.getHeight());
        g.setColor(Colors.getValue(focused ? 35 : 44));
        g.drawRect(0, top, width - 1, textFont.getHeight());
        g.setColor(Colors.getValue(1));
        g.setFont(textFont);
        g.drawString(getMaskedText(), 4, top, Graphics.TOP | Graphics.LEFT);
    }

    public int getHeight() {
        // Label height plus value height plus 2 pixels; a 12-pixel label and a 14-pixel value make
        // the item 28 pixels high.
        return labelFont.getHeight() + textFont.getHeight() + 2;
    }

    public boolean handleKey(int keyCode) {
        // Any other key is left to the caller by returning false.
        if (keyCode != 5) {
            return false;
        }
        returnTo = display.getCurrent();
        // The commands are built anew for each edit, and commandAction compares against these
        // fields, so the fields must hold the commands added to this box.
        editor = new TextBox(label, text, 1000, constraints);
        okCommand = new Command(Strings.ok, Command.OK, 1);
        backCommand = new Command(Strings.back, Command.BACK, 2);
        editor.addCommand(okCommand);
        editor.addCommand(backCommand);
        editor.setCommandListener(this);
        display.setCurrent(editor);
        return true;
    }

    public void commandAction(Command command, Displayable displayable) {
        // Back, or any command other than OK, returns without changing text or history.
        if (command == okCommand) {
            setText(editor.getString());
            remember();
        }
        display.setCurrent(returnTo);
    }

    private static String recall(String key) {
        // The record name is "h." plus the key, for example "h.server" for the key "server". A
        // missing record gives null, which getText shows as "".
        byte[] data = RecordStorage.load("h." + key);
        try {
            return data == null ? null : new String(data, "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            return null;
        }
    }

    private void remember() {
        // Nothing is stored without a key. Text taken from the box is never null, so an accepted
        // empty text is stored as an empty record.
        if (historyKey == null || historyKey.length() == 0 || text == null) {
            return;
        }
        try {
            RecordStorage.save("h." + historyKey, text.getBytes("UTF-8"));
        } catch (java.io.UnsupportedEncodingException e) {
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
