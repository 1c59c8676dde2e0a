/*
 * Tests FileStore against a temporary folder that the fileconn.dir property makes the root, so a
 * path like c/notes.txt maps to a file under it. One handle writes, appends, rereads and
 * overwrites; it then lists roots and the contents of a folder, and finally deletes, with the
 * results checked through both FileStore and java.io.File.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.File;
import java.io.OutputStream;
import java.nio.file.Files;

import org.junit.Test;

public class FileStorageTest {
    @Test
    public void writesReadsListsAndDeletesThroughFileProtocol() throws Exception {
        File base = Files.createTempDirectory("fs").toFile();
        // Creating docs gives c/ two entries once notes.txt exists, and exactly one folder, docs/,
        // for the folders-only listing.
        new File(base, "c/docs").mkdirs();
        // The final exists check on base/c/notes.txt depends on FileStore resolving paths under
        // this property.
        System.setProperty("fileconn.dir", base.getPath());

        FileStore file = FileStore.open("c/notes.txt");
        assertTrue(file.write("hello".getBytes()));
        OutputStream out = file.openAppendStream(0L);
        out.write(" world".getBytes());
        out.close();
        file.close();
        // The handle is read after close, and deleteFile is later called on it the same way.
        assertEquals("hello world", new String(file.read()));
        assertTrue(file.write("new".getBytes()));
        // A fresh handle shows that the second write replaced the content instead of appending to
        // it.
        assertEquals("new", new String(FileStore.open("c/notes.txt").read()));

        assertEquals("c/", file.listRoots().elementAt(0));
        FileStore folder = FileStore.open("c/");
        assertEquals(2, folder.listFiles(false).size());
        assertEquals("docs/", folder.listFiles(true).elementAt(0));

        file.openInputStream().close();
        file.deleteFile();
        file.close();
        assertFalse(new File(base, "c/notes.txt").exists());
    }
}
