/*
 * The constructor lists the folder part of startPath and makes the list current. open refills the
 * list and shows or hides Select. commandAction turns a chosen row into opening a subfolder,
 * opening the parent, or picking a file. path is always "" or ends in '/', so row names are
 * appended to it directly.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.List;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * Browses the roots, folders and files of the device (through FileStore). Choosing a folder opens
 * it and ".." goes up. Choosing a file picks it; with pickFolder set only folders are listed and
 * the Select command picks the open folder (paths of folders end in '/'). The picked path goes to
 * PathListener.onTextEntered after the return screen is shown again; Back returns without one.
 */
public class PathBrowser extends List implements CommandListener {
    private static final String UP = "..";
    private final FakeDisplay display;
    private final PathListener actions;
    private final Displayable returnScreen;
    private final boolean pickFolder;
    /** The open folder, "" for the list of roots. */
    public String path;
    public Command selectCommand = new Command(Strings.select, Command.OK, 1);
    public Command backCommand = new Command(Strings.back, Command.BACK, 2);

    static {
        MultiME.classLoaded("vw");
    }

    public PathBrowser(String startPath, FakeDisplay display, PathListener actions, Displayable returnScreen, boolean pickFolder) {
        super(Strings.BROWSE, List.IMPLICIT);
        this.display = display;
        this.actions = actions;
        this.returnScreen = returnScreen;
        this.pickFolder = pickFolder;
        addCommand(backCommand);
        setCommandListener(this);
        // "root/pics/a.jpg" opens "root/pics/". A start path with no '/' gives "", which lists the
        // roots.
        open(startPath == null ? "" : startPath.substring(0, startPath.lastIndexOf('/') + 1));
        display.setCurrent(this);
    }

    private void open(String folder) {
        Vector names;
        try {
            names = folder.length() == 0 ? FileStore.open("").listRoots() : FileStore.open(folder).listFiles(pickFolder);
        } catch (Exception e) {
            // If a folder cannot be listed, the browser falls back to the roots, with path "".
            folder = "";
            names = FileStore.open("").listRoots();
        }
        path = folder;
        deleteAll();
        if (folder.length() > 0) {
            append(UP, null);
        }
        for (int i = 0; i < names.size(); i++) {
            append((String) names.elementAt(i), null);
        }
        // Select is offered only when folders are being picked and a folder is open, so a root
        // list can never be picked as a folder.
        if (pickFolder && folder.length() > 0) {
            addCommand(selectCommand);
        } else {
            removeCommand(selectCommand);
        }
    }

    public void commandAction(Command command, Displayable displayable) {
        if (command == selectCommand) {
            pick(path);
        } else if (command == backCommand) {
            display.setCurrent(returnScreen);
        } else if (getSelectedIndex() >= 0) {
            String name = getString(getSelectedIndex());
            if (name.equals(UP)) {
                // "root/pics/" goes up to "root/", and "root/" goes up to "", which lists the
                // roots again.
                String parent = path.substring(0, path.length() - 1);
                open(parent.substring(0, parent.lastIndexOf('/') + 1));
            } else if (name.endsWith("/")) {
                open(path + name);
            } else {
                pick(path + name);
            }
        }
    }

    private void pick(String picked) {
        // The return screen is made current before the listener runs, so any screen the listener
        // shows in turn stays current.
        display.setCurrent(returnScreen);
        actions.onTextEntered(picked);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vw");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
