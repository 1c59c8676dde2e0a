/*
 * Gives list-like canvases their shared behaviour; subclasses supply rows by overriding getItem
 * and getItemCount. Every key press first restarts the auto-status idle timer and is checked
 * against the stored hot keys, and only then used for navigation. paint redraws the whole screen
 * each time and reads the current font sizes and colour slots, so changed settings show without
 * rebuilding the screen. Focus changes go through setFocus, which schedules the animation again
 * and repaints.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A drawn list screen: a title bar, the rows getItem gives, and a soft key bar. Up and down move the
 * focus, fire calls onSelect, the left soft key opens the command menu (a SelectionForm over
 * commands, whose choice comes back through itemSelected to onCommand) and the right soft key calls
 * onExit. The focused row's highlight grows with fillProgress and is outlined while blinkOn, both
 * run by AnimationThread.
 */
public abstract class BaseCanvas extends Canvas implements SelectionListener {
    /**
     * Raw key codes, compared before any game action is looked up.
     */
    public static final int SOFT_LEFT = -6;
    public static final int SOFT_RIGHT = -7;

    /** Set from other threads to have AnimationThread repaint the animated screen. */
    public static boolean repaintRequested;
    /** The key pressed last, which a hot key of two keys begins with. */
    private static int lastKey;

    public FakeDisplay display;
    /**
     * The screen closeScreen returns to; this class never sets it, so it stays null unless a
     * subclass or caller sets it.
     */
    public Displayable previous;
    public Title title;
    public int height;
    public Vector commands = new Vector();
    /**
     * Priority 99 places it after any command with a lower number once it is added through
     * addCommand.
     */
    public MenuCommand backCommand = new MenuCommand(Strings.back, MenuCommand.CANCEL, 99);
    public int focusIndex;
    public boolean blinkOn;
    public int fillProgress;
    /**
     * Index of the top visible row, kept between paints, so the list scrolls only when the focus
     * leaves the visible window.
     */
    private int firstRow;
    /**
     * Fetched again on every paint, so this first value serves only until the first paint.
     */
    protected Font font = FontCache.getFont(false, FontCache.valueFontSize);

    static {
        MultiME.classLoaded("vs");
    }

    public BaseCanvas() {
        height = getHeight();
    }

    /** Shows the canvas at once. */
    public BaseCanvas(FakeDisplay display) {
        this();
        show(display);
    }

    public ListEntry getItem(int index) {
        return null;
    }

    public int getItemCount() {
        return 0;
    }

    /** The focused row, or null. */
    public ListEntry getCurrent() {
        // Checks both ends, so -1 or an index past a list that has shrunk gives null.
        return focusIndex >= 0 && focusIndex < getItemCount() ? getItem(focusIndex) : null;
    }

    /** Adds the command after those of the same or a lower priority number. */
    public void addCommand(MenuCommand command) {
        int i = 0;
        // Steps past equal priorities too, so commands of one priority keep the order they were
        // added in: adding priorities 1, 5, 1 gives 1, 1, 5.
        while (i < commands.size() && ((MenuCommand) commands.elementAt(i)).priority <= command.priority) {
            i++;
        }
        commands.insertElementAt(command, i);
    }

    public void show(FakeDisplay display) {
        this.display = display;
        display.setCurrent(this);
        // Starts the animation for this canvas with its width, the limit that paintFocus puts on
        // fillProgress.
        AnimationThread.schedule(getWidth(), this);
    }

    public void closeScreen() {
        display.setCurrent(previous);
    }

    /** Repaints; any thread may call it. */
    public void refresh() {
        repaint();
    }

    public void setFocus(int index) {
        focusIndex = index;
        AnimationThread.schedule(getWidth(), this);
        refresh();
    }

    public String getTitle() {
        return title == null ? "" : title.toString();
    }

    /** The label of the left soft key. */
    public String getSubtitle() {
        return Strings.menu;
    }

    public void onSelect() {
        openMenu();
    }

    /** The OK key; the left soft key calls it where the screen has no commands. */
    public void onAction() {
    }

    public void onExit() {
        closeScreen();
    }

    public void onCommand(MenuCommand command, Displayable displayable) {
        // Only backCommand is handled here; any other command does nothing unless a subclass
        // overrides this.
        if (command == backCommand) {
            onExit();
        }
    }

    public void itemSelected(MenuCommand item, Displayable returnScreen) {
        // Brings this canvas back in front of the selection form before acting, so a command that
        // shows another screen replaces this one rather than the form.
        display.setCurrent(this);
        onCommand(item, returnScreen);
    }

    public void openMenu() {
        if (commands.isEmpty()) {
            onAction();
        } else {
            new SelectionForm(display, this, this, getTitle(), null, commands);
        }
    }

    public void __keyPressed(int keyCode) {
        // Every key first restarts the idle timer, and it may bring back a status that AutoStatus
        // changed.
        AutoStatus.keyPressed();
        // A matching hot key uses up the key: no navigation and no refresh follow.
        if (runHotKey(keyCode)) {
            return;
        }
        if (keyCode == SOFT_LEFT) {
            openMenu();
        } else if (keyCode == SOFT_RIGHT) {
            onExit();
        } else {
            int action = gameAction(keyCode);
            if (action == UP || action == DOWN) {
                moveFocus(action == UP ? -1 : 1);
            } else if (action == FIRE) {
                onSelect();
            }
        }
        refresh();
    }

    /**
     * Runs the action of the active hot key (HotKeyListScreen) that this key is, or that it ends after
     * the key before it; false where there is none.
     */
    private boolean runHotKey(int keyCode) {
        int before = lastKey;
        // lastKey is updated before matching and is shared by all canvases. Each key can therefore
        // be a one-key hot key and also the first key of a two-key one: pressing 1 then 2 matches
        // a two-key hot key with key1 1 and key2 2.
        lastKey = keyCode;
        // The list is fetched from HotKeyListScreen.load on every key press; the first active
        // match wins.
        Vector hotKeys = HotKeyListScreen.load();
        for (int i = 0; i < hotKeys.size(); i++) {
            HotKey hotKey = (HotKey) hotKeys.elementAt(i);
            if (hotKey.active && hotKey.key1 == (hotKey.twoKeys ? before : keyCode)
                    && (!hotKey.twoKeys || hotKey.key2 == keyCode)) {
                return runAction(hotKey.actions);
            }
        }
        return false;
    }

    /** Runs a hot key's actions (one code a KeyTables list) here: the common one, from the roster's menu. */
    protected boolean runAction(int[] actions) {
        RosterScreen main = AppContext.getInstance().mainScreen;
        // The roster's commands are rebuilt first so that runCommand searches a current menu; only
        // the first action code is run, looked up in list 0.
        main.rebuildCommands();
        return main.runCommand(0, actions[0]);
    }

    /** Runs the entry of this screen's menu that a code of a KeyTables list names; false where it has none. */
    public boolean runCommand(int list, int code) {
        // The code is found with indexOf on a probe KeyEntry, and the label of the entry found is
        // then compared with this menu's command names. An unknown code leaves the label null,
        // which no name equals, so the result is false.
        int index = KeyTables.keyLists[list].indexOf(new KeyEntry(code, null));
        String label = index < 0 ? null : ((KeyEntry) KeyTables.keyLists[list].elementAt(index)).label;
        for (int i = 0; i < commands.size(); i++) {
            MenuCommand command = (MenuCommand) commands.elementAt(i);
            if (command.name.equals(label)) {
                onCommand(command, this);
                return true;
            }
        }
        return false;
    }

    public void __keyRepeated(int keyCode) {
        // Held keys repeat only up and down, and repeats neither restart the idle timer nor check
        // hot keys.
        int action = gameAction(keyCode);
        if (action == UP || action == DOWN) {
            moveFocus(action == UP ? -1 : 1);
        }
    }

    public void __keyReleased(int keyCode) {
    }

    protected int gameAction(int keyCode) {
        try {
            // getGameAction throws IllegalArgumentException for codes that are not valid keys;
            // those map to 0, which triggers no action.
            return getGameAction(keyCode);
        } catch (Exception e) {
            return 0;
        }
    }

    protected void moveFocus(int step) {
        int index = focusIndex + step;
        // Stops at either end rather than wrapping around.
        if (index >= 0 && index < getItemCount()) {
            setFocus(index);
        }
    }

    protected void paint(Graphics g) {
        int width = getWidth();
        // Read again on each paint, so a change in screen size is picked up.
        height = getHeight();
        // The font sizes may have changed since the screen was built (FontSettingsScreen).
        font = FontCache.getFont(false, FontCache.valueFontSize);
        if (title != null) {
            title.font = FontCache.getFont(true, FontCache.titleFontSize);
            title.refresh();
        }
        g.setColor(Colors.getValue(0));
        g.fillRect(0, 0, width, height);
        int top = title == null ? 0 : title.getHeight();
        // The soft key labels take the fourth font size ("Other text").
        Font barFont = FontCache.getFont(false, FontCache.otherFontSize);
        // Bar height is the font height plus one pixel above and below the text.
        int bar = barFont.getHeight() + 2;
        paintContent(g, top, height - bar, width);
        // paintContent may narrow the clip, so the clip is reset before the title and the bar are
        // drawn over the full screen.
        g.setClip(0, 0, width, height);
        if (title != null) {
            title.paint(g, width);
        }
        g.setColor(Colors.getValue(7));
        g.fillRect(0, height - bar, width, bar);
        g.setColor(Colors.getValue(8));
        g.setFont(barFont);
        g.drawString(getSubtitle(), 2, height - bar + 1, Graphics.TOP | Graphics.LEFT);
        g.drawString(Strings.back, width - 2, height - bar + 1, Graphics.TOP | Graphics.RIGHT);
    }

    /** Paints the rows between top and bottom. */
    protected void paintContent(Graphics g, int top, int bottom, int width) {
        int pad = Colors.getValue(11);
        // Each row has pad pixels above and below the text: a 14-pixel font with pad 2 gives
        // 18-pixel rows.
        int rowHeight = font.getHeight() + 2 * pad;
        int rows = Math.max(1, (bottom - top) / rowHeight);
        // Keeps the focused row visible: firstRow moves up to the focus if the focus is above it,
        // or down until the focus is the last row. With 5 rows, firstRow 0 and focus 7, max(min(0,
        // 7), 3) gives 3.
        firstRow = Math.max(Math.min(firstRow, focusIndex), focusIndex - rows + 1);
        // A focus of -1 would make firstRow negative, so it is clamped to 0.
        firstRow = Math.max(0, firstRow);
        g.setFont(font);
        for (int i = firstRow; i < getItemCount() && i < firstRow + rows; i++) {
            int y = top + (i - firstRow) * rowHeight;
            if (i == focusIndex) {
                paintFocus(g, y, rowHeight, width);
            }
            ListEntry entry = getItem(i);
            Image icon = entry.getIcon();
            int x = pad + 2;
            if (icon != null) {
                g.drawImage(icon, x, y + rowHeight / 2, Graphics.LEFT | Graphics.VCENTER);
                // The text moves right past the icon plus one more pad.
                x += icon.getWidth() + pad;
            }
            g.setColor(Colors.getValue(i == focusIndex ? 10 : 1));
            g.drawString(entry.toString(), x, y + pad, Graphics.TOP | Graphics.LEFT);
        }
    }

    /** The focus highlight: it grows with fillProgress, and is outlined while blinkOn. */
    protected void paintFocus(Graphics g, int y, int rowHeight, int width) {
        g.setColor(Colors.getValue(5));
        // A fillProgress of 0 draws a full-width bar; any other value draws a bar that width,
        // capped at the screen width.
        g.fillRect(0, y, fillProgress > 0 ? Math.min(fillProgress, width) : width, rowHeight);
        if (blinkOn) {
            g.setColor(Colors.getValue(35));
            g.drawRect(0, y, width - 1, rowHeight - 1);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vs");
    }

    public static void staticSuperCleaningRoutine() {
        // Clears the pending repaint flag; lastKey is left as it is.
        repaintRequested = false;
    }
}
