/*
 * Edits the logged-in account's own vCard through the roster menu and checks that saved values
 * come back from the server. All tests share one connection, opened in connect and closed in
 * disconnect. fileconn.dir points paths like p/in.png at a temporary folder. The editor's actions
 * are reached by their position in its soft-key menu: 1 views the card, 2 loads a photo from a
 * file, 3 saves the photo into a folder, 4 removes it and 5 takes one with the camera.
 */
package unnamed;

import static org.junit.Assert.*;
import static unnamed.RosterTest.choose;
import static unnamed.RosterTest.waitFor;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Method;
import java.nio.file.Files;

import javax.imageio.ImageIO;
import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/** The own vCard of carol on the local Prosody, edited through the roster menu's Profile entry. */
public class ProfileTest {
    /**
     * Filled once by the class setup. Every test uses its mainScreen and connection.
     */
    private static AppContext app;
    private static File folder;

    @BeforeClass
    public static void connect() throws Exception {
        File base = Files.createTempDirectory("profile").toFile();
        folder = new File(base, "p");
        folder.mkdirs();
        System.setProperty("fileconn.dir", base.getPath());
        AppContext.staticSuperCleaningRoutine();
        app = AppContext.getInstance();
        app.setAccount("carol@localhost/profile", "secret", "localhost", null);
        app.mainScreen = new RosterScreen(TestDevice.display());
        app.connection.connect(0, null);
        waitFor(app.connection::isConnected);
    }

    @AfterClass
    public static void disconnect() {
        app.connection.sendStatus(5, null, null);
    }

    /**
     * Lets the lambdas given to waitFor read the current screen without a checked exception. An
     * interruption yields null.
     */
    private static Displayable shown() {
        try {
            return TestDevice.current();
        } catch (InterruptedException e) {
            return null;
        }
    }

    /** The Profile entry of the roster menu, and the editor it opens once the card arrived. */
    private static ProfileEditScreen openProfile() throws Exception {
        RosterScreen roster = app.mainScreen;
        roster.rebuildCommands();
        int n = 0;
        while (!((MenuCommand) roster.commands.elementAt(n)).name.equals(Strings.profile)) {
            n++;
        }
        // The screen shown before the choice is remembered, so the wait ends only when a new
        // editor appears, not when an earlier one is still showing.
        Displayable before = shown();
        choose(roster, BaseCanvas.SOFT_LEFT, n);
        waitFor(() -> shown() instanceof ProfileEditScreen && shown() != before);
        return (ProfileEditScreen) shown();
    }

    /** Saves with the save item at the end of the form, and lets the card reach the server. */
    private static void save(ProfileEditScreen edit) throws Exception {
        // Fire on the last item saves the card. Nothing signals that saving finished, hence the
        // fixed pause.
        edit.setFocus(edit.items.size() - 1);
        edit.__keyPressed(edit.getKeyCode(Canvas.FIRE));
        Thread.sleep(300);
    }

    /**
     * Returns true if any item has the given class and, when text is non-null, an equal toString.
     */
    private static boolean shows(ProfileEditScreen edit, Class type, String text) {
        for (int i = 0; i < edit.items.size(); i++) {
            Object item = edit.items.elementAt(i);
            if (type.isInstance(item) && (text == null || text.equals(item.toString()))) {
                return true;
            }
        }
        return false;
    }

    private static String field(ProfileEditScreen edit, int index) {
        return ((TextInput) edit.items.elementAt(index)).getText();
    }

    @Test
    public void savedFieldsAreFetchedBackAndViewed() throws Exception {
        ProfileEditScreen edit = openProfile();
        // The timestamp makes the name differ from any card saved in an earlier run, so the check
        // proves this save was read back.
        String name = "Carol " + System.currentTimeMillis();
        ((TextInput) edit.items.elementAt(0)).setText(name);
        ((TextInput) edit.items.elementAt(3)).setText("carol@example.org");
        ((TextInput) edit.items.elementAt(9)).setText("");
        // Items 4 to 8 get distinct text, so the card has several filled fields. The view later
        // checks that it has at least two items.
        for (int i = 4; i < 9; i++) {
            ((TextInput) edit.items.elementAt(i)).setText("line " + i);
        }
        save(edit);

        ProfileEditScreen again = openProfile();
        assertEquals(name + "|carol@example.org|", field(again, 0) + "|" + field(again, 3) + "|" + field(again, 9));
        // Menu entry 1 opens a BaseScreen view titled with the bare jid.
        choose(again, BaseCanvas.SOFT_LEFT, 1);
        waitFor(() -> shown() instanceof BaseScreen && !(shown() instanceof ProfileEditScreen));
        BaseScreen view = (BaseScreen) shown();
        assertEquals("carol@localhost", view.getTitle());
        assertTrue(view.items.size() >= 2);
        // keyPressed is protected in Canvas, so it is called through reflection.
        Method keyPressed = Canvas.class.getDeclaredMethod("keyPressed", int.class);
        keyPressed.setAccessible(true);
        // As many Down presses as there are items end on the last item, showing that focus stops
        // there.
        for (int i = 0; i < view.items.size(); i++) {
            keyPressed.invoke(view, view.getKeyCode(Canvas.DOWN));
        }
        assertEquals(view.items.size() - 1, view.focusIndex);
        // The right soft key leaves the view and returns to the screen held in previous.
        keyPressed.invoke(view, BaseCanvas.SOFT_RIGHT);
        waitFor(() -> shown() != view && shown() == view.previous);
    }

    @Test
    public void photoFromAFileIsPublishedSavedIntoAFolderAndRemoved() throws Exception {
        // A 4 by 3 image with one red pixel, encoded as PNG, gives small known bytes that must
        // come back unchanged when the photo is saved out.
        BufferedImage image = new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB);
        image.setRGB(1, 1, 0xff0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        Files.write(new File(folder, "in.png").toPath(), png.toByteArray());

        ProfileEditScreen edit = openProfile();
        choose(edit, BaseCanvas.SOFT_LEFT, 2);
        assertTrue(shown() instanceof PathBrowser);
        // The editor receives the path directly as its listener result. A decodable file makes an
        // ImageItem appear.
        edit.onTextEntered("p/in.png");
        assertTrue(shows(edit, ImageItem.class, null));
        save(edit);

        ProfileEditScreen again = openProfile();
        assertTrue(shows(again, ImageItem.class, null));
        choose(again, BaseCanvas.SOFT_LEFT, 3);
        new File(folder, "out").mkdir();
        // Choosing a folder writes the photo there under a name ending in .png, holding exactly
        // the uploaded bytes.
        again.onTextEntered("p/out/");
        File[] saved = new File(folder, "out").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".png"));
        assertArrayEquals(png.toByteArray(), Files.readAllBytes(saved[0].toPath()));

        // Entry 4 removes the photo. After saving, the card fetched again shows the noPhoto text
        // item.
        choose(again, BaseCanvas.SOFT_LEFT, 4);
        save(again);
        assertTrue(shows(openProfile(), TextItem.class, Strings.noPhoto));
    }

    @Test
    public void cameraPhotoUndecodableFileMissingCardAndError() throws Exception {
        ProfileEditScreen edit = openProfile();
        // The capture property is set only around the menu choice, so that entry 5 opens a
        // CaptureScreen. It is cleared right after.
        System.setProperty("supports.video.capture", "true");
        choose(edit, BaseCanvas.SOFT_LEFT, 5);
        System.clearProperty("supports.video.capture");
        CaptureScreen camera = (CaptureScreen) shown();
        // Fire takes the picture and returns to the editor, which then holds an ImageItem.
        camera.keyPressed(camera.getKeyCode(Canvas.FIRE));
        assertSame(edit, shown());
        assertTrue(shows(edit, ImageItem.class, null));

        Files.write(new File(folder, "bad.png").toPath(), "not an image".getBytes());
        choose(edit, BaseCanvas.SOFT_LEFT, 2);
        // Text that is not an image leaves a photoError text item instead of an ImageItem.
        edit.onTextEntered("p/bad.png");
        assertTrue(shows(edit, TextItem.class, Strings.photoError));

        // Fetching the card of an account that has none opens an empty view titled with the given
        // name.
        VCard.show("nobody@localhost", "nobody");
        waitFor(() -> shown() instanceof BaseScreen && ((BaseScreen) shown()).getTitle().equals("nobody"));
        assertEquals(0, ((BaseScreen) shown()).items.size());
        // The conference component answers with an error, which is shown as an Alert carrying the
        // condition name.
        VCard.show("conference.localhost", "room service");
        waitFor(() -> shown() instanceof Alert);
        assertEquals("service-unavailable", ((Alert) shown()).getString());
    }
}
