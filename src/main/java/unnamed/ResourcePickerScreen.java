/*
 * The constructor walks the whole roster once and fills candidates with the matching entries. Only
 * then does it build the OK and back commands and link the previous screen. The list reads
 * candidates through getItem and getItemCount. OK, or selecting an entry, runs applySelection,
 * which inserts the chosen resource into the chat form at the saved caret and closes the screen.
 * Any other command just closes it.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Lists the other online resources of one contact, so that one resource name can be inserted into
 * a chat form.
 */
final public class ResourcePickerScreen extends BaseCanvas implements SelectionListener, PublicKeys {

    public MenuCommand cancelCommand;
    public Vector candidates;
    public MenuCommand okCommand;
    /**
     * Position in the target form where the text goes. A value of 0 also makes applySelection add
     * ':' after the name.
     */
    public int caret;
    private ChatForm target;

    public ResourcePickerScreen(FakeDisplay display, Displayable previous, Contact contact, int caret, ChatForm target) {
        super(display);
        this.okCommand = new MenuCommand(Strings.ok, MenuCommand.OK, 1);
        this.cancelCommand = new MenuCommand(Strings.back, MenuCommand.CANCEL, 99);
        this.target = null;
        this.caret = caret;
        this.target = target;
        this.title = new Title(Strings.resources);
        this.candidates = null;
        // Filled once, here, so later roster changes never reach this list.
        this.candidates = new Vector();
        // Keeps roster entries with the same bareJid as the contact, a kind above 4 and a status
        // below 5. Every other entry is skipped.
        Enumeration contacts = AppContext.getInstance().connection.roster.elements();

        while(true) {
            Contact candidate;
            // The nested do-while loops act as continue statements: each while condition sends a
            // non-matching entry back to fetch the next one. Only an entry that passes both
            // conditions reaches the status test.
            do {
                do {
                    if(!contacts.hasMoreElements()) {
                        this.rebuildCommands();
                        // The end of the roster is the only way out of the loop, so commands and
                        // the previous screen are set only there.
                        this.previous = previous;
                        return;
                    }

                    candidate = (Contact)contacts.nextElement();
                } while(candidate.bareJid != contact.bareJid);
            } while(candidate.kind <= 4);

            if(candidate.status < 5) {
                this.candidates.addElement(candidate);
            }
        }
    }

    private void rebuildCommands() {
        // Clearing first leaves exactly OK and back, whatever commands were there before.
        this.commands.removeAllElements();
        this.addCommand(this.okCommand);
        this.addCommand(this.cancelCommand);
    }

    final public ListEntry getItem(int index) {
        // The index counts within candidates, not within the roster.
        return (ListEntry)this.candidates.elementAt(index);
    }

    final public int getItemCount() {
        return this.candidates.size();
    }

    final public void onCommand(MenuCommand command, Displayable displayable) {
        if(command == this.okCommand) {
            this.applySelection();
        } else {
            this.closeScreen();
        }

    }

    /**
     * Inserts the text after the first '/' of the selected full JID. With no '/', indexOf gives -1
     * and the whole address is used. For example, "a@b/phone" gives "phone", or "phone:" when
     * caret is 0.
     */
    final public void applySelection() {
        try {
            // passes on the text after the '/' of the selected contact's address
            String address = ((Contact)this.getCurrent()).getFullJid();
            int slash = address.indexOf('/');
            StringBuffer text = new StringBuffer(address.substring(slash + 1));
            if(this.caret == 0) {
                text.append(':');
            }

            // insertText gets both the text and the caret position saved at construction.
            this.target.insertText(text.toString(), this.caret);
        } catch (Exception e) {
            ;
        }

        // Any exception above, such as having no current item, is dropped, and the screen closes
        // regardless.
        this.closeScreen();
    }

    /**
     * Selecting an entry acts the same as OK.
     */
    final public void onSelect() {
        this.applySelection();
    }

    final public String getTitle() {
        return Strings.select;
    }

    final public String getSubtitle() {
        return Strings.menu;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ju");
    }

    public void keyPressed(int keyCode) {
        // Key events go to MultiME.globalKeyPressed first. The __ methods are the route on to the
        // BaseCanvas handling.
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

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("ju");
    }
}
