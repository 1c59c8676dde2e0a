/*
 * Lays out FormItems one under another over the list canvas. paintContent adds up item heights to
 * find where the focused item starts, changes scroll to keep that item visible, and paints each
 * visible item clipped and moved to its own origin. Keys other than left, fire and right go to
 * BaseCanvas, so up and down reach the moveFocus here, which skips items that can't take focus.
 * rebuildCommands runs each time before the menu opens.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

import multime.FakeDisplay;
import multime.MultiME;

/**
 * A drawn form: the items (FormItem) one under the other, scrolled to keep the focused one in
 * view. Up and down move between focusable items; left, fire and right reach the focused item as 4,
 * 5 and 6. Fire that no item takes activates a link item, or else calls onAction. After an item
 * took a key, or when the screen is shown again (back from an item's editor), onItemChanged runs.
 */
public abstract class BaseScreen extends BaseCanvas {
    public Vector items = new Vector();
    /** Whether LabelValueItems take focus. */
    public boolean editable;
    /**
     * Pixel offset of the items' top edge, kept between paints and changed only to follow the
     * focus.
     */
    private int scroll;

    static {
        MultiME.classLoaded("vt");
    }

    public BaseScreen(FakeDisplay display, Displayable previous, String title) {
        this.display = display;
        this.previous = previous;
        // previous is set here, so onExit and closeScreen return to it; the screen is not shown
        // until show is called.
        this.title = new Title(title);
    }

    public void show(FakeDisplay display) {
        // On the first show, or when the focus sits on an item that can't take it, the focus moves
        // to the first focusable item. With none, it becomes -1, which focused() treats as no
        // item.
        if (focused() == null || !focused().isFocusable()) {
            focusIndex = nextSelectable(-1);
        }
        super.show(display);
    }

    /** The first focusable item after index from, or -1. */
    public int nextSelectable(int from) {
        for (int i = from + 1; i < items.size(); i++) {
            if (((FormItem) items.elementAt(i)).isFocusable()) {
                return i;
            }
        }
        return -1;
    }

    /** Sets the commands before the menu opens. */
    public void rebuildCommands() {
    }

    public void onItemChanged() {
    }

    /** Paints over the items. */
    public void paintOverlay(Graphics g, int x, int y) {
    }

    public Title getDisplayItem() {
        return title;
    }

    public void openMenu() {
        rebuildCommands();
        super.openMenu();
    }

    protected void showNotify() {
        // Runs each time the canvas becomes visible, including the first show, so values edited on
        // another screen show up here.
        onItemChanged();
    }

    private FormItem focused() {
        return focusIndex >= 0 && focusIndex < items.size() ? (FormItem) items.elementAt(focusIndex) : null;
    }

    public void __keyPressed(int keyCode) {
        AutoStatus.keyPressed();
        int action = gameAction(keyCode);
        // Maps game actions to item codes: left is 4, fire 5, right 6; up, down and all others
        // give 0.
        int code = action == LEFT ? 4 : action == FIRE ? 5 : action == RIGHT ? 6 : 0;
        FormItem item = focused();
        // Soft keys go to BaseCanvas even when they map to a game action, so the menu and back
        // keys keep working; keys with code 0 include up and down.
        if (code == 0 || keyCode == SOFT_LEFT || keyCode == SOFT_RIGHT) {
            super.__keyPressed(keyCode);
        } else if (item != null && item.handleKey(code)) {
            // A true from handleKey means the item used the key, so the screen reacts and
            // repaints.
            onItemChanged();
            refresh();
        } else if (code == 5 && item instanceof UnderlinedMenuItem) {
            ((UnderlinedMenuItem) item).activate();
        } else if (code == 5) {
            // Fire with no focused item, or with one that ignored it and is no link, falls through
            // to onAction; an unused left or right does nothing.
            onAction();
        }
    }

    protected void moveFocus(int step) {
        int index = focusIndex;
        if (step > 0) {
            index = nextSelectable(focusIndex);
        } else {
            // Walks upward to the nearest focusable item; if there is none, index ends at -1 and
            // the focus stays where it is.
            for (index--; index >= 0 && !((FormItem) items.elementAt(index)).isFocusable(); index--) {
            }
        }
        if (index >= 0) {
            setFocus(index);
        }
    }

    protected void paintContent(Graphics g, int top, int bottom, int width) {
        int y = 0;
        // y becomes the distance from the first item's top to the focused item's top.
        for (int i = 0; i < focusIndex && i < items.size(); i++) {
            y += ((FormItem) items.elementAt(i)).getHeight();
        }
        FormItem current = focused();
        if (current != null) {
            // Scrolls just enough: up so that the item's top shows, or down so that its bottom
            // meets the bottom of the view. An item at 300 with height 40, a view of 200 and
            // scroll 0 give max(min(0, 300), 140) = 140.
            scroll = Math.max(Math.min(scroll, y), y + current.getHeight() - (bottom - top));
        }
        y = top - Math.max(0, scroll);
        // Stops once an item starts below the view; the check below skips items that lie wholly
        // above it.
        for (int i = 0; i < items.size() && y < bottom; i++) {
            FormItem item = (FormItem) items.elementAt(i);
            int h = item.getHeight();
            if (y + h > top) {
                g.setClip(0, y, width, h);
                // Clips to the item, then to the content area, so a partly visible item can't draw
                // over the title or the soft key bar.
                g.clipRect(0, top, width, bottom - top);
                if (i == focusIndex) {
                    paintFocus(g, y, h, width);
                }
                // Items paint from y 0; the translation here, undone after the paint, keeps their
                // coordinates relative to their own top.
                g.translate(0, y);
                g.setColor(Colors.getValue(1));
                item.paint(g, 0, i == focusIndex);
                g.translate(0, -y);
            }
            y += h;
        }
        // The overlay gets the whole content area rather than the last item's clip.
        g.setClip(0, top, width, bottom - top);
        paintOverlay(g, 0, top);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vt");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
