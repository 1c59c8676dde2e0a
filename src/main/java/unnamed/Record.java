/*
 * A plain holder of a name, two vectors and a size, with no behaviour of its own.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class Record {
   static {
      MultiME.classLoaded("bl");
   }
   public String name;
   public Vector keys;
   public Vector values;
   public int size;

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bl");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
