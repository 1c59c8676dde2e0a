/*
 * Builds a form from a Vector of MenuCommand entries, shows it on the parent display, and on
 * action hands the matching MenuCommand and the return screen to the listener. Key presses,
 * repeats and releases go to MultiME's global handlers, while the double-underscore methods pass
 * them to FormScreen.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

final public class SelectionForm  extends FormScreen implements PublicKeys
{

  static
  {
    MultiME.classLoaded("ai");
  }

  private SelectionListener listener;
  private Vector items;
  public SelectionForm(FakeDisplay parent,Displayable returnScreen , SelectionListener listener, String title,FormStyle style, Vector items)
  {
    super(title, style);
    this.listener = listener;
    this.items = items;
    this.previous = returnScreen;
    // Each element must be a MenuCommand, or the cast throws ClassCastException.
    for (int i = 0; i < this.items.size(); i++)
    {
        final MenuCommand item = (MenuCommand)this.items.elementAt(i);
        // The vector index becomes the item's id.
        addItem(item.name, i, item.data);
    }
    show(parent);

  }

  public final void onAction()
  {
    updateSelection();
    SelectionItem item = getSelectedItem();
    // Nothing is reported when no item is selected.
    if (item == null)
    {
        return;
    }
    listener.itemSelected(findSelectedItem(),previous);
  }

  private MenuCommand findSelectedItem()
  {
    final Enumeration items = this.items.elements();

    while (items.hasMoreElements())
    {
      final MenuCommand item = (MenuCommand) items.nextElement();

      // Entries are matched by name against the selected item's text, so with duplicate names the
      // first entry wins, and with no match null is passed to the listener.
      if (item.name.equals(getSelectedItem().toString()))
      {
        return item;
      }
    }

    return null;
  }

public static void staticClinitSuperClone()
{
MultiME.classLoaded("ai");
}

public void keyPressed(int keyCode)
{
MultiME.globalKeyPressed(this, keyCode);
}

public void __keyPressed(final int keyCode)
{
super.__keyPressed(keyCode);
}

public void keyRepeated(int keyCode)
{
MultiME.globalKeyRepeated(this, keyCode);
}

public void __keyRepeated(final int keyCode)
{
super.__keyRepeated(keyCode);
}

public void keyReleased(int keyCode)
{
MultiME.globalKeyReleased(this, keyCode);
}

public void __keyReleased(final int keyCode)
{
super.__keyReleased(keyCode);
}

public static void staticSuperCleaningRoutine()
{
}
}
