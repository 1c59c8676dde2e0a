/*
 * A form item for one mood, built from the mood index given at construction. Its label and
 * description are looked up in MoodCatalog, and it is drawn with the node from MoodTheme. toString
 * and compareLabel both use the label, so items show and sort by it.
 */
package unnamed;

import multime.MultiME;

/**
 * Ordering follows String.compareTo, so it is case-sensitive; the other item must be a MoodItem
 * or this throws ClassCastException.
 */
public final class MoodItem extends FormItem
{
  static
  {
    MultiME.classLoaded("ab");
  }

  public String description;
  private int index;
  private String label;

  /**
   * Constructs an item from the specified mood id.
   * @param moodIndex the ID of the mood
   */

  public MoodItem(int moodIndex)
  {
    super(MoodTheme.getNode());
    //Build the label for this item
    label = MoodCatalog.getInstance().getValue(moodIndex);
    description = MoodCatalog.getInstance().getName(moodIndex);
    index = moodIndex;
  }
    public final int getIndex()
    {
        return index;
    }
  
  public final int getPadding()
  {
      // The padding is whatever Colors holds at slot 11 when this is called.
      return Colors.getValue(11);
  }

    public final String toString()
  {
    return label;
  }
    
    public final String getDescription()
    {
        return description;
    }
  /**
   * Compares the labels of two items, in alphabetical order.
   * @return a negative value, zero or a positive value if this label is
   *         before, equal to or after the other label
   */

  public final int compareLabel(FormItem obj)
  {
    // "Zen" sorts before "calm" because upper-case letters compare lower than lower-case ones.
    return label.compareTo(((MoodItem) obj).label);
  }

/**
 * Repeats the registration done by the static initializer so it can be run again on demand.
 */
public static void staticClinitSuperClone()
{
MultiME.classLoaded("ab");
}

public static void staticSuperCleaningRoutine()
{
}
}
