/*
 * Runs whole file transfers between the app's account and a second login on the local XMPP server.
 * The sender picks a file and a description in SendFileScreen, and the receiver's FileTransferForm
 * picks a name and a folder. Outbox records each transfer and its state. Three transfers run in a
 * fixed order: accepted, refused, then sent to an absent resource. Because of that order the test
 * reads them from outbox indexes 0, 1 and 2. A last check builds a form directly to see how a long
 * name is cut.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import org.junit.Test;

/** Alice (the program) sends files to bob (a second connection) over the local Prosody. */
public class FileTransferTest {
    /**
     * Waits until the receiving side's offer form is the current screen and returns it. An
     * interrupted lookup counts as not yet shown.
     */
    private static FileTransferForm offer() throws Exception {
        RosterTest.waitFor(() -> {
            try {
                return TestDevice.current() instanceof FileTransferForm;
            } catch (InterruptedException e) {
                return false;
            }
        });
        return (FileTransferForm) TestDevice.current();
    }

    @Test
    public void sendsAFileWholeIntoTheChosenFolderAndReportsARefusalOrError() throws Exception {
        File base = Files.createTempDirectory("ft").toFile();
        new File(base, "t/in").mkdirs();
        // The fixed seed gives reproducible 10000 bytes, which are compared byte for byte with the
        // received copy and with sent.done.
        byte[] data = new byte[10000];
        new Random(1).nextBytes(data);
        Files.write(new File(base, "t/photo.bin").toPath(), data);
        System.setProperty("fileconn.dir", base.getPath());

        // Both singletons are reset, so the outbox starts empty and its indexes match the
        // transfers made here.
        AppContext.staticSuperCleaningRoutine();
        Outbox.staticSuperCleaningRoutine();
        AppContext app = AppContext.getInstance();
        app.setAccount("alice@localhost/files", "secret", "localhost", null);
        RosterScreen roster = app.mainScreen = new RosterScreen(TestDevice.display());
        app.connection.connect(0, null);
        RosterTest.waitFor(app.connection::isConnected);
        RosterTest.addToRoster(app.connection, "bob@localhost");
        RosterTest.waitFor(() -> app.connection.find("bob@localhost") != null);
        XmppConnection bob = RosterTest.login("bob");
        // This presence is sent straight to the sending resource, so the contact gains the
        // resource that the send screen lists as bob@localhost/test.
        bob.sendPresence("alice@localhost/files", null, null, true);
        Contact contact = app.connection.find("bob@localhost");
        RosterTest.waitFor(() -> contact.status == 0);

        roster.setFocus(app.connection.roster.indexOf(contact));
        roster.rebuildCommands();
        int entry = 0;
        // The send-file entry is looked up by its label. If it is missing, elementAt throws once
        // the loop runs past the end.
        while (!((MenuCommand) roster.commands.elementAt(entry)).name.equals(Strings.SEND_FILE_TITLE)) {
            entry++;
        }
        RosterTest.choose(roster, BaseCanvas.SOFT_LEFT, entry);
        SendFileScreen send = (SendFileScreen) TestDevice.current();
        assertEquals("bob@localhost/test", send.items.elementAt(1).toString());
        // The path is delivered as if it had been chosen in the file browser. Item 4 is the
        // description field.
        send.onTextEntered("t/photo.bin");
        ((TextInput) send.items.elementAt(4)).setText("holiday");
        send.onAction();

        FileTransferForm form = offer();
        assertEquals("photo.bin|10000|holiday|alice@localhost/files", form.fileInfo.name + "|" + form.fileInfo.size + "|"
                + form.fileInfo.description + "|" + form.fileInfo.sender);
        // The receiver renames the file and then picks t/in/, so the data must land in
        // t/in/copy.bin.
        form.pathField.setText("copy.bin");
        form.onTextEntered("t/in/");
        form.onAction();
        FileInfo sent = (FileInfo) Outbox.get().transfers.elementAt(0);
        // The state is compared with == against the Strings constant, so it must be that exact
        // object.
        RosterTest.waitFor(() -> sent.state == Strings.fileSent);
        assertArrayEquals(data, Files.readAllBytes(new File(base, "t/in/copy.bin").toPath()));
        assertEquals(10000, sent.done);

        // Feeding a path to a new SendFileScreen makes it the current screen, which the next line
        // fetches.
        new SendFileScreen(TestDevice.display(), roster, contact.getFullJid()).onTextEntered("t/photo.bin");
        ((SendFileScreen) TestDevice.current()).onAction();
        // Leaving the offer form without accepting refuses the transfer, and the roster is shown
        // again.
        offer().onExit();
        FileInfo refused = (FileInfo) Outbox.get().transfers.elementAt(1);
        RosterTest.waitFor(() -> refused.state == Strings.fileRefused);
        assertTrue(TestDevice.current() instanceof RosterScreen);

        // A resource that is not online makes the server answer with an error, and the error's
        // condition name becomes the transfer state.
        new SendFileScreen(TestDevice.display(), roster, "bob@localhost/gone").onTextEntered("t/photo.bin");
        ((SendFileScreen) TestDevice.current()).onAction();
        FileInfo failed = (FileInfo) Outbox.get().transfers.elementAt(2);
        RosterTest.waitFor(() -> failed.state != Strings.fileWaiting);
        assertEquals("service-unavailable", failed.state);

        // The name is 49 characters long: "ab." plus 46 x. The form keeps only its first 47
        // characters in the path field.
        String longName = "ab." + "x".repeat(46);
        FileTransferForm cut = new FileTransferForm(TestDevice.display(), roster, new FileInfo("bob@localhost/x", "9", longName, null, true, null));
        assertEquals(longName.substring(0, 47), cut.pathField.getText());

        // Both sessions get status 5, the same code that the last roster test follows with a
        // disconnection check.
        bob.sendStatus(5, null, null);
        app.connection.sendStatus(5, null, null);
    }
}
