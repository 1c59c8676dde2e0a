/*
 * Lists a contact's messages through BaseCanvas, which takes items from contact.getMessages() by
 * index, and paints them itself as wrapped text from the focused message down. Write and fire both
 * go through onCommand, which hands the contact's draft to a new ChatForm. Hot keys prefer the
 * message-list action, and keys pass through MultiME's global handlers before reaching BaseCanvas.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The conversation with a contact, newest message first: the last ones of the history file, then
 * those of this run as they come. Write (or fire) opens ChatForm; back returns to the roster.
 */
public final class HistoryScreen extends BaseCanvas implements PublicKeys {
    private final MenuCommand writeCommand = new MenuCommand(Strings.write, MenuCommand.OK, 1);
    private final Contact contact;

    static {
        MultiME.classLoaded("xb");
    }

    public HistoryScreen(Contact contact, FakeDisplay display) {
        this.contact = contact;
        this.title = new Title(this);
        this.previous = AppContext.getInstance().mainScreen;
        addCommand(writeCommand);
        addCommand(backCommand);
        show(display);
    }

    public ListEntry getItem(int index) {
        return (ListEntry) contact.getMessages().elementAt(index);
    }

    public int getItemCount() {
        return contact.getMessages().size();
    }

    public void onSelect() {
        onCommand(writeCommand, this);
    }

    /** Write opens the editor with the draft kept last time, which it takes from the contact. */
    public void onCommand(MenuCommand command, Displayable displayable) {
        if (command == writeCommand) {
            String draft = contact.draft;
            contact.draft = null;
            new ChatForm(display, this, contact, draft).display(this);
        } else {
            super.onCommand(command, displayable);
        }
    }

    /** A hot key runs its message list action here, or its common one where that is None. */
    protected boolean runAction(int[] actions) {
        // Slot 2 holds the message-list action; a noKey code there means None, and the common
        // handling runs instead.
        return actions[2] != KeyTables.noKey.code ? runCommand(2, actions[2]) : super.runAction(actions);
    }

    /** The title: the contact, and what its client last said it is doing (such as composing). */
    public String toString() {
        return contact.chatState == null || contact.chatState.equals("active") ? contact.toString()
                : contact + " (" + contact.chatState + ")";
    }

    /** The messages from the focused one on, each as "date sender: text" wrapped to the width. */
    protected void paintContent(Graphics g, int top, int bottom, int width) {
        g.setFont(font);
        // Each message starts 2 pixels below the last line of the previous one, and drawing stops
        // once top reaches bottom, even in the middle of a message.
        for (int i = focusIndex; i < getItemCount() && top < bottom; i++, top += 2) {
            Message message = (Message) getItem(i);
            String text = message.date() + " " + message;
            g.setColor(Colors.getValue(message.type == 1 ? 10 : 1));
            for (int start = 0, end; start < text.length() && top < bottom; start = end, top += font.getHeight()) {
                end = start + 1;
                // A line grows one character at a time while the previous character is not a
                // newline and one more character would still fit within width - 4. Every line
                // takes at least one character, so a word wider than the screen is split and the
                // loop always advances.
                while (end < text.length() && text.charAt(end - 1) != '\n'
                        && font.substringWidth(text, start, end + 1 - start) < width - 4) {
                    end++;
                }
                // trim drops the newline that ends a line and any spaces at the break; text starts
                // 2 pixels in from the left.
                g.drawString(text.substring(start, end).trim(), 2, top, Graphics.TOP | Graphics.LEFT);
            }
        }
    }

    /**
     * MultiME.globalKeyPressed gets each key first; the __ methods are how keys reach BaseCanvas.
     */
    public void keyPressed(int keyCode) {
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int keyCode) {
        super.__keyPressed(keyCode);
    }

    public void keyRepeated(int keyCode) {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int keyCode) {
        super.__keyRepeated(keyCode);
    }

    public void keyReleased(int keyCode) {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int keyCode) {
        super.__keyReleased(keyCode);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("xb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
