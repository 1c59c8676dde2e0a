/*
 * Keeps all hot keys in one static Vector shared by every screen. The Vector is loaded lazily from
 * the "hotkeys" record on first use, and the whole record is rewritten whenever an entry is added
 * or edited. Selecting a row opens HotKeyEditScreen on that HotKey, which changes it in place and
 * calls reload. The new command opens the same screen with null to create one.
 * staticSuperCleaningRoutine drops the cache, so the next load reads storage again.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The hot keys (HotKey), kept in the record store "hotkeys". Fire edits the focused one in a
 * HotKeyEditScreen; the menu adds one.
 */
public final class HotKeyListScreen extends BaseCanvas implements PublicKeys {
    /** The hot keys, read from the record store once; every screen's keys look them up. */
    public static Vector items;
    private final MenuCommand newCommand = new MenuCommand(Strings.newHotKeyTitle, MenuCommand.ITEM, 1);

    static {
        MultiME.classLoaded("sd");
    }

    public HotKeyListScreen(FakeDisplay display, Displayable previous) {
        this.previous = previous;
        this.title = new Title(Strings.hotKeys);
        addCommand(newCommand);
        // Returns at once if the list is already cached; storage is read only the first time or
        // after the cache was cleared.
        load();
        show(display);
    }

    /**
     * Record layout, which reload writes in the same order: an int count, then for each hot key a
     * boolean active, one int per action, key1, key2 and a boolean twoKeys. Changing either method
     * alone makes stored data unreadable.
     */
    public static Vector load() {
        if (items != null) {
            return items;
        }
        items = new Vector();
        byte[] data = RecordStorage.load("hotkeys");
        try {
            if (data != null) {
                DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
                for (int n = in.readInt(); n > 0; n--) {
                    HotKey hotKey = new HotKey();
                    hotKey.active = in.readBoolean();
                    // The record does not store how many actions there are, so actions.length, 3,
                    // must match what was written.
                    for (int i = 0; i < hotKey.actions.length; i++) {
                        hotKey.actions[i] = in.readInt();
                    }
                    hotKey.key1 = in.readInt();
                    hotKey.key2 = in.readInt();
                    hotKey.twoKeys = in.readBoolean();
                    // An entry is added only after all its fields were read. If the data ends
                    // early, the entries read so far stay in the list.
                    items.addElement(hotKey);
                }
            }
        } catch (java.io.IOException e) {
            // A missing record is an empty list.
        }
        return items;
    }

    public ListEntry getItem(int index) {
        return (ListEntry) items.elementAt(index);
    }

    public int getItemCount() {
        return items.size();
    }

    public void onSelect() {
        // With no focused row, as in an empty list, fire opens the menu, which holds the new
        // command.
        if (getCurrent() == null) {
            openMenu();
        } else {
            new HotKeyEditScreen(display, this, (HotKey) getCurrent());
        }
    }

    public void onCommand(MenuCommand command, Displayable displayable) {
        // The base class handles the command first. Only newCommand opens an edit screen, and null
        // there means a new hot key.
        super.onCommand(command, displayable);
        if (command == newCommand) {
            new HotKeyEditScreen(display, this, null);
        }
    }

    /** Saves the list after a hot key was added or changed, and shows it again. */
    public void reload() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            // The whole list is rewritten each time, so one save covers both additions and
            // in-place edits.
            out.writeInt(items.size());
            for (int n = 0; n < items.size(); n++) {
                HotKey hotKey = (HotKey) items.elementAt(n);
                out.writeBoolean(hotKey.active);
                for (int i = 0; i < hotKey.actions.length; i++) {
                    out.writeInt(hotKey.actions[i]);
                }
                out.writeInt(hotKey.key1);
                out.writeInt(hotKey.key2);
                out.writeBoolean(hotKey.twoKeys);
            }
            RecordStorage.save("hotkeys", bytes.toByteArray());
        } catch (java.io.IOException e) {
            // A failed save is only logged; the in-memory list keeps the change and is still
            // redrawn.
            MultiME.out.println("hot keys not saved: " + e);
        }
        refresh();
    }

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
        MultiME.classLoaded("sd");
    }

    public static void staticSuperCleaningRoutine() {
        items = null;
    }
}
