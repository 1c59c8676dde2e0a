/*
 * Drives PathBrowser over a temporary folder tree. Entries are chosen by their listed text, and
 * the paths the browser reports through the PathListener are collected in picked. A file browser
 * picks a file. A folder browser starts at the roots, descends, backs out with "..", and confirms
 * a folder with its select command.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.nio.file.Files;
import java.util.Vector;

import javax.microedition.lcdui.List;

import org.junit.Test;

public class PathBrowserTest {
    private final Vector picked = new Vector();
    private final PathListener actions = new PathListener() {
        public void onTextEntered(String text) {
            picked.addElement(text);
        }
    };

    /**
     * Selects the entry whose text equals name and fires SELECT_COMMAND as the list itself would.
     * The test fails if no entry matches.
     */
    private static void choose(PathBrowser browser, String name) {
        for (int i = 0; i < browser.size(); i++) {
            if (browser.getString(i).equals(name)) {
                browser.setSelectedIndex(i, true);
                browser.commandAction(List.SELECT_COMMAND, browser);
                return;
            }
        }
        fail(name + " not listed");
    }

    @Test
    public void picksAFileOrAFolder() throws Exception {
        File base = Files.createTempDirectory("browse").toFile();
        new File(base, "t/docs").mkdirs();
        new File(base, "t/notes.txt").createNewFile();
        System.setProperty("fileconn.dir", base.getPath());

        // t/old.txt does not exist, yet the browser opens in its folder t/ and lists three entries
        // there.
        PathBrowser files = new PathBrowser("t/old.txt", TestDevice.display(), actions, null, false);
        TestDevice.current();
        assertEquals(3, files.size());
        choose(files, "notes.txt");
        assertEquals("t/notes.txt", picked.elementAt(0));

        PathBrowser folders = new PathBrowser(null, TestDevice.display(), actions, null, true);
        TestDevice.current();
        choose(folders, "t/");
        // Inside t/ the folder browser lists only two entries, so the file notes.txt is not
        // offered while choosing folders.
        assertEquals(2, folders.size());
        choose(folders, "docs/");
        choose(folders, "..");
        choose(folders, "docs/");
        // Choosing docs/ only enters it. The separate select command reports the current folder,
        // t/docs/.
        folders.commandAction(folders.selectCommand, folders);
        assertEquals("t/docs/", picked.elementAt(1));
    }
}
