/*
 * Plain data for one menu entry: its name, lcdui command type, priority, and an optional data
 * object for whoever handles it.
 */
package unnamed;

import javax.microedition.lcdui.Command;

import multime.MultiME;

/**
 * A command of the drawn screens' menus; type takes the lcdui Command values.
 */
public class MenuCommand {
    /**
     * Same values as lcdui's Command types, so type can be compared with either.
     */
    public static final int CANCEL = Command.CANCEL;
    public static final int OK = Command.OK;
    public static final int ITEM = Command.ITEM;

    public String name;
    public int type;
    public int priority;
    public Object data;

    static {
        MultiME.classLoaded("vo");
    }

    public MenuCommand(String name, int type, int priority) {
        this.name = name;
        this.type = type;
        this.priority = priority;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vo");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
