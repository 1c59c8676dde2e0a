package unnamed;

import multime.MultiME;

/**
 * This class represents a parameter holding a single boolean value.
 */
public class BooleanOption
    implements CipherParameters
{
  static
  {
    MultiME.classLoaded("af");
  }

   /**
    * A single public flag, which can still be changed after construction.
    */
   public boolean  value;

  /**
   * Constructor option param.
   *
   * @param value desired option value.
   */
  public BooleanOption(
      boolean  value)
  {
    this.value = value;
  }

public static void staticClinitSuperClone()
{
MultiME.classLoaded("af");
}

public static void staticSuperCleaningRoutine()
{
}
}
