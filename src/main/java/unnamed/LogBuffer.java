/*
 * Collects local log messages in one shared buffer, recording them only while enabled is true.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class LogBuffer {
   static {
      MultiME.classLoaded("bn");
   }
   public Vector entries = new Vector();
   public boolean enabled = false;
   private static LogBuffer instance;

   /**
    * Created lazily on first call; staticSuperCleaningRoutine drops it so the next call builds a
    * fresh, disabled buffer.
    */
   public static LogBuffer getInstance() {
      if(instance == null) {
         instance = new LogBuffer();
      }

      return instance;
   }

   public final Message getEntry(int index) {
      // An index out of range returns null instead of throwing.
      try {
         return (Message)this.entries.elementAt(index);
      } catch (Exception e) {
         return null;
      }
   }

   public final void addEntry(String text, int id) {
      // Any exception, such as one from a null text, is swallowed and the entry is dropped.
      try {
         if(!this.enabled) {
            return;
         }

         Message message = new Message(id, "local", null, text.toString());
         message.local = true;
         this.entries.addElement(message);
      } catch (Exception e) {
      }

   }

   public final int getSize() {
      return this.entries.size();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bn");
   }

   public static void staticSuperCleaningRoutine() {
      instance = null;
   }
}
