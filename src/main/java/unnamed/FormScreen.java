/*
 * Keeps its entries as SelectionItem objects in a Vector, in the order they were added. getItem
 * hands them out as ListEntry for BaseCanvas, and updateSelection records the focused one for
 * getSelectedItem.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

/**
 * A drawn menu of named entries. Fire or the left soft key takes the focused entry through
 * onAction; the right soft key goes back to previous.
 */
public abstract class FormScreen extends BaseCanvas {
    private final Vector entries = new Vector();
    private SelectionItem selection;

    static {
        MultiME.classLoaded("vu");
    }

    public FormScreen(String title, FormStyle style) {
        // Only the title is used; the style is not stored.
        this.title = new Title(title);
    }

    public void addItem(String name, int index, Object data) {
        entries.addElement(new SelectionItem(name, index, data));
    }

    public ListEntry getItem(int index) {
        return (ListEntry) entries.elementAt(index);
    }

    public int getItemCount() {
        return entries.size();
    }

    /** Takes the focused entry as the selection. */
    public void updateSelection() {
        // getSelectedItem returns null until this has run at least once.
        selection = (SelectionItem) getCurrent();
    }

    public SelectionItem getSelectedItem() {
        return selection;
    }

    public void onSelect() {
        onAction();
    }

    public void openMenu() {
        onAction();
    }

    public String getSubtitle() {
        return Strings.select;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("vu");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
