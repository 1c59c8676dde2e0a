/*
 * Drives the settings screens on the shared headless device by setting their fields directly and
 * pressing keys. It then clears the static state of the classes involved with their
 * staticSuperCleaningRoutine calls and builds the screens again, so values can only come back from
 * storage. Stored records outlive each test, so several tests put the values they changed back at
 * the end. Sounds, fonts, hot keys, colours and an export-then-import round trip through a
 * temporary folder are all checked this way.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Image;

import org.junit.Test;

import multime.FakeDisplay;
import multime.MultiME;

/** The settings screens: what each saves is there again after a reload (a restart). */
public class SettingsTest {
    @Test
    public void soundsSurviveAReload() throws Exception {
        FakeDisplay display = TestDevice.display();
        SoundSettingsScreen screen = new SoundSettingsScreen(display, null);
        screen.setFocus(2);
        ((ChoiceField) screen.items.elementAt(2)).selectedIndex = 1;
        RosterTest.choose(screen, BaseCanvas.SOFT_LEFT, 1);
        ((ChoiceItem) screen.items.elementAt(14)).value = true;
        ((ProgressSlider) screen.items.elementAt(16)).current = 3;
        ((ChoiceItem) screen.items.elementAt(18)).value = true;
        RosterTest.choose(screen, BaseCanvas.SOFT_LEFT, 0);

        // Clearing the SoundSettings and AppConfig statics stands for the restart; the screen
        // built next can only take its values from what was stored.
        SoundSettings.staticSuperCleaningRoutine();
        AppConfig.staticSuperCleaningRoutine();
        SoundSettingsScreen again = new SoundSettingsScreen(display, null);
        assertEquals(1, ((ChoiceField) again.items.elementAt(2)).selectedIndex);
        // Item 3 was never touched, so it is expected at index 0 after the reload as well.
        assertEquals(0, ((ChoiceField) again.items.elementAt(3)).selectedIndex);
        assertTrue(((ChoiceItem) again.items.elementAt(14)).value);
        assertEquals(3, ((ProgressSlider) again.items.elementAt(16)).current);
        assertTrue(((ChoiceItem) again.items.elementAt(18)).value);
    }

    @Test
    public void fontSizesApplyAndSurviveARestart() throws Exception {
        FakeDisplay display = TestDevice.display();
        AppContext.staticSuperCleaningRoutine();
        // This list screen exists before the font change, so reading its fonts later shows whether
        // new sizes reach a screen that is already open.
        HotKeyListScreen older = new HotKeyListScreen(display, null);
        FontSettingsScreen screen = new FontSettingsScreen(display, null);
        ((ChoiceField) screen.items.elementAt(0)).selectedIndex = 2;
        ((ChoiceField) screen.items.elementAt(2)).selectedIndex = 1;
        // SOFT_LEFT applies the two choices; the asserts below expect index 2 of item 0 to give
        // size 16 and index 1 of item 2 to give size 8.
        screen.__keyPressed(BaseCanvas.SOFT_LEFT);
        // Painting onto an offscreen 100x100 image lets the older screen take up the changed sizes
        // before its fonts are read.
        older.paint(Image.createImage(100, 100).getGraphics());
        // assertSame requires FontCache to hand out one shared Font object for each bold flag and
        // size pair.
        assertSame(FontCache.getFont(false, 16), older.font);
        assertSame(FontCache.getFont(true, 8), older.title.font);

        AppConfig.staticSuperCleaningRoutine();
        FontCache.staticSuperCleaningRoutine();
        AppContext.staticSuperCleaningRoutine();
        // Only AppConfig.getInstance() runs after the clearing, so loading the config alone must
        // set FontCache's two sizes again.
        AppConfig.getInstance();
        assertEquals(16, FontCache.valueFontSize);
        assertEquals(8, FontCache.titleFontSize);
        FontSettingsScreen again = new FontSettingsScreen(display, null);
        assertEquals(2, ((ChoiceField) again.items.elementAt(0)).selectedIndex);
        assertEquals(1, ((ChoiceField) again.items.elementAt(2)).selectedIndex);
        ((ChoiceField) again.items.elementAt(0)).selectedIndex = 0;
        ((ChoiceField) again.items.elementAt(2)).selectedIndex = 0;
        again.onAction();
    }

    @Test
    public void hotKeyIsListedAndReopensAsSavedAfterARestart() throws Exception {
        FakeDisplay display = TestDevice.display();
        HotKeyListScreen menu = new HotKeyListScreen(display, null);
        // n is the count before adding; the new hot key is expected at index n, the end of the
        // list.
        int n = menu.getItemCount();
        RosterTest.choose(menu, BaseCanvas.SOFT_LEFT, 0);
        // TestDevice.current waits for pending display events, so the editor opened from the
        // soft-left menu is current before the cast.
        HotKeyEditScreen edit = (HotKeyEditScreen) TestDevice.current();
        ((ChoiceField) edit.items.elementAt(2)).selectedIndex = 2;
        ((ChoiceItem) edit.items.elementAt(4)).value = true;
        edit.setFocus(6);
        // FIRE on item 6 starts taking keys, so the '*' and '5' presses that follow become the
        // pair shown as "* 5".
        edit.__keyPressed(edit.getKeyCode(Canvas.FIRE));
        edit.__keyPressed('*');
        edit.__keyPressed('5');
        // SOFT_LEFT stores the hot key and returns to the same list object, which must already
        // show the new entry.
        edit.__keyPressed(BaseCanvas.SOFT_LEFT);
        assertSame(menu, TestDevice.current());
        assertEquals("* 5", menu.getItem(n).toString());

        // With the static list cleared, the new screen has to read the hot keys back from storage.
        HotKeyListScreen.staticSuperCleaningRoutine();
        HotKeyListScreen again = new HotKeyListScreen(display, null);
        again.setFocus(n);
        again.__keyPressed(again.getKeyCode(Canvas.FIRE));
        HotKeyEditScreen reopened = (HotKeyEditScreen) TestDevice.current();
        assertEquals("* 5", reopened.getTitle());
        assertEquals(0, ((ChoiceField) reopened.items.elementAt(1)).selectedIndex);
        assertEquals(2, ((ChoiceField) reopened.items.elementAt(2)).selectedIndex);
        assertTrue(((ChoiceItem) reopened.items.elementAt(4)).value);
    }

    @Test
    public void activeHotKeyRunsTheScreensActionOrTheCommonOne() throws Exception {
        AppContext app = ChatTest.start();
        HotKey hotKey = new HotKey();
        hotKey.active = true;
        hotKey.key1 = '7';
        // Action slots 0 and 2 hold different actions, and the two screens below end on different
        // screens, so each '7' press runs a different slot.
        hotKey.actions[0] = 3;
        hotKey.actions[2] = 2;
        // load() gives the shared list that the screens consult, so the key works at once without
        // saving; the finally removes it so other tests do not see it.
        HotKeyListScreen.load().addElement(hotKey);
        try {
            app.mainScreen.__keyPressed('7');
            assertTrue(TestDevice.current() instanceof FontSettingsScreen);
            Contact dave = new Contact(null, null, 0, null);
            dave.setJid("dave@localhost");
            new HistoryScreen(dave, app.mainScreen.display).__keyPressed('7');
            assertSame(app.mainScreen, TestDevice.current());
        } finally {
            HotKeyListScreen.load().removeElement(hotKey);
        }
    }

    @Test
    public void anEventPlaysTheSoundChosenForItsSlot() throws Exception {
        AppContext app = ChatTest.start();
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        PrintStream out = MultiME.out;
        // MultiME.out is swapped for a log because on this headless device the sound is not played
        // and only the logged message names the file.
        MultiME.out = new PrintStream(log, true);
        // Choice 1 for slot 9 must map to /sounds/chime.wav, and showError must be an event that
        // uses slot 9.
        SoundSettings.getInstance().sound9 = 1;
        try {
            app.mainScreen.showError("lost");
            // waitFor polls because the log line need not be there yet when showError returns.
            RosterTest.waitFor(() -> log.toString().contains("sound not played: /sounds/chime.wav"));
        } finally {
            MultiME.out = out;
            SoundSettings.getInstance().sound9 = 0;
        }
    }

    @Test
    public void colourSteppedByKeysAndTapsIsCommittedAndKept() throws Exception {
        FakeDisplay display = TestDevice.display();
        int old = Colors.getValue(3);
        new SliderGroup(display, null);
        SelectionForm menu = (SelectionForm) TestDevice.current();
        for (int i = 0; i < 3; i++) {
            // Three DOWN presses and FIRE open the slider screen for the colour read at index 3
            // above.
            menu.keyPressed(menu.getKeyCode(Canvas.DOWN));
        }
        menu.keyPressed(menu.getKeyCode(Canvas.FIRE));
        SliderScreen screen = (SliderScreen) TestDevice.current();
        SliderModel slider = (SliderModel) screen.items.elementAt(0);
        screen.__keyPressed('6');
        screen.__keyPressed('2');
        screen.__keyPressed('2');
        screen.pointerPressed(slider.rightX, 10);
        screen.pointerPressed(slider.rightX, screen.height - 60);
        // Keys and taps only move the slider; the stored colour stays as it was until FIRE commits
        // it.
        assertEquals(old, Colors.getValue(3));
        screen.__keyPressed(screen.getKeyCode(Canvas.FIRE));
        // Together, the keys '6', '2', '2' and the two taps at the right edge add 34 << 8 = 8704
        // and take away 17, leaving the colour 8687 above old.
        assertEquals(old + (34 << 8) - 17, Colors.getValue(3));

        // Clearing the Colors statics and reading again shows that the committed value was stored,
        // not only held in memory.
        Colors.staticSuperCleaningRoutine();
        assertEquals(old + (34 << 8) - 17, Colors.getValue(3));
        Colors.setValue(3, old);
    }

    /** Fire on an import/export entry opens the browser; the path is what it would hand back. */
    private static void pick(ImportExportScreen menu, int item, String path) throws Exception {
        menu.setFocus(item);
        menu.__keyPressed(menu.getKeyCode(Canvas.FIRE));
        // TestDevice.current waits for pending display events, so the browser is on screen before
        // the path is handed to onTextEntered.
        assertTrue(TestDevice.current() instanceof PathBrowser);
        menu.onTextEntered(path);
    }

    private static String templates() {
        MessageStore store = new MessageStore(TemplatesScreen.TEMPLATES);
        String text = "";
        for (int i = 0; i < store.size(); i++) {
            // One line per stored message, its type, then '|', then its text form, so two results
            // are equal only if every message matches in order.
            text += store.get(i).type + "|" + store.get(i) + "\n";
        }
        store.flush();
        return text;
    }

    @Test
    public void anExportImportsBackTheSame() throws Exception {
        File base = Files.createTempDirectory("export").toFile();
        new File(base, "x").mkdirs();
        // fileconn.dir points the file connection at the temporary folder, whose only subfolder,
        // x, becomes the only root.
        System.setProperty("fileconn.dir", base.getPath());
        FakeDisplay display = TestDevice.display();
        StatusList.getInstance().get(1).text = "exported";
        MessageStore.save(new Message(1, "", "subject", "template"), TemplatesScreen.TEMPLATES);
        HotKeyListScreen hotKeys = new HotKeyListScreen(display, null);
        hotKeys.items.addElement(new HotKey());
        hotKeys.reload();
        Colors.setValue(0, 0x102030);
        String messages = templates();
        byte[] keys = RecordStorage.load("hotkeys");
        ImportExportScreen menu = new ImportExportScreen(display, null);
        // Items 2, 6, 10 and 14 export into folder x/; each export names its own file, because the
        // imports below read x/status.dat, x/messages.dat, x/hotkeys.dat and x/colours.dat.
        for (int item = 2; item < 15; item += 4) {
            pick(menu, item, "x/");
        }

        // Every exported value is changed before the imports at items 1, 5, 9 and 13, so the
        // asserts pass only if the imports brought the values back.
        StatusList.getInstance().get(1).text = "changed";
        MessageStore.save(new Message(1, "", null, "other"), TemplatesScreen.TEMPLATES);
        RecordStorage.save("hotkeys", new byte[4]);
        Colors.setValue(0, 0);
        pick(menu, 1, "x/status.dat");
        pick(menu, 5, "x/messages.dat");
        pick(menu, 9, "x/hotkeys.dat");
        pick(menu, 13, "x/colours.dat");
        assertEquals("exported", StatusList.getInstance().get(1).text);
        assertEquals(messages, templates());
        assertArrayEquals(keys, RecordStorage.load("hotkeys"));
        assertEquals(0x102030, Colors.getValue(0));
        StatusList.getInstance().get(1).text = "";
        StatusList.getInstance().save();
        Colors.setValue(0, 0xFFFFFF);
    }
}
