/*
 * Screen for sending a file to one recipient: it lists the recipient, a file path field, a Browse
 * item and a message field. Browse opens a PathBrowser with this screen as its listener, and the
 * chosen path comes back through onTextEntered. onAction queues a FileInfo in the Outbox and opens
 * a SendProgressScreen on the app's connection. Key events go to MultiME's global handlers, and
 * the __ methods forward them to BaseScreen.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class SendFileScreen extends BaseScreen implements PathListener,
        PublicKeys
{
    private UnderlinedMenuItem browseCommand;

    private TextInput fileField;

    private TextInput messageField;

    private String recipient;

    static
    {
        MultiME.classLoaded("ig");
    }

    public SendFileScreen(FakeDisplay display, Displayable previous, String recipient)
    {
        super(display, previous, Strings.SEND_FILE_TITLE);

        this.display = display;
        this.recipient = recipient;

        items.addElement(new TextItem(Strings.SEND_TO, true));
        items.addElement(new TextItem(recipient, false));

        fileField = new TextInput(display, Strings.FILE_LABEL, null, "sendfile", 0);
        items.addElement(fileField);

        // Selecting this item opens the file browser from the enclosing screen.
        browseCommand = new UnderlinedMenuItem(Strings.BROWSE)
        {
            static
            {
                MultiME.classLoaded("ey");
            }

            public void performAction()
            {
                SendFileScreen.this.openFileBrowser();
            }

            public static void staticClinitSuperClone()
            {
                MultiME.classLoaded("ey");
            }

            public static void staticSuperCleaningRoutine()
            {
            }
        };

        items.addElement(browseCommand);

        messageField = new TextInput(display, Strings.MESSAGE_LABEL, null, null, 0);
        items.addElement(messageField);

        // Index 2 is fileField's position in items, after the two recipient text items.
        setFocus(2);
        show(display);

        this.previous = previous;
    }

    public void openFileBrowser()
    {
        new PathBrowser(null, display, this, this, false);
    }

    public void onTextEntered(String filename)
    {
        // Puts the browsed path into the field and redraws so it shows at once.
        fileField.setText(filename);
        refresh();
    }

    public void onAction()
    {
        // With no file path, nothing is queued and the screen stays open.
        if (fileField.getText() == null || fileField.getText().length() == 0)
        {
            return;
        }

        try
        {
            // The current time in milliseconds, as a string, is the second FileInfo argument.
            FileInfo info = new FileInfo(recipient, String.valueOf(System
                    .currentTimeMillis()), fileField.getText(), messageField.getText(), false, null);

            Outbox.get().add(info);
            new SendProgressScreen(display, AppContext.getInstance().connection);
        }
        catch (Exception e)
        {

        }
    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ig");
    }

    public void keyPressed(int keyCode)
    {
        // Key events go through MultiME rather than straight to BaseScreen.
        MultiME.globalKeyPressed(this, keyCode);
    }

    public void __keyPressed(int k)
    {
        super.__keyPressed(k);
    }

    public void keyRepeated(int keyCode)
    {
        MultiME.globalKeyRepeated(this, keyCode);
    }

    public void __keyRepeated(int k)
    {
        super.__keyRepeated(k);
    }

    public void keyReleased(int keyCode)
    {
        MultiME.globalKeyReleased(this, keyCode);
    }

    public void __keyReleased(int k)
    {
        super.__keyReleased(k);
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
