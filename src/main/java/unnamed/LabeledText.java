/*
 * A contact entry whose name is trimmed on construction; its text shows the detail when present,
 * else the name, and the detailed form puts the name first with the detail on a following line.
 */
package unnamed;

import multime.MultiME;

public final class LabeledText extends Contact {
   static {
      MultiME.classLoaded("bq");
   }

   public LabeledText(String name, String detail, int id) {
      super(name == null?null:name.trim(), detail, id, null);
   }

   public final String toString() {
      return this.detail == null?this.getName():this.detail;
   }

   public final String getDetailedText() {
      return (new StringBuffer()).append(this.getName()).append((this.detail == null)?"":((new StringBuffer()).append("\n").append(this.detail)).toString()).toString();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bq");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
