package unnamed;

import multime.MultiME;

/**
 * A source supplying a primitive object.
 */
public abstract class PrimitiveSource
{
  static
  {
    MultiME.classLoaded("ao");
  }
  /**
   * Returns the primitive object from the source.
   * @return the primitive.
   */
  public abstract Asn1Primitive getPrimitive();
  
/**
 * Repeats the static initializer's registration so it can be run again.
 */
public static void staticClinitSuperClone()
{
MultiME.classLoaded("ao");
}

public static void staticSuperCleaningRoutine()
{
}
}
