/*
 * A password text input whose display form replaces each character with an asterisk, so the masked
 * text shows only the length; null text gives an empty string.
 */
package unnamed;

import javax.microedition.lcdui.TextField;

import multime.FakeDisplay;
import multime.MultiME;

public final class PasswordField extends TextInput {
   static {
      MultiME.classLoaded("bo");
   }

   public PasswordField(FakeDisplay display, String label, String text) {
      super(display, label, text, null, TextField.PASSWORD);
   }

   public final String getMaskedText() {
      if(this.getText() == null) {
         return "";
      } else {
         StringBuffer masked = new StringBuffer();

         for(int i = 0; i < this.getText().length(); ++i) {
            masked.append("*");
         }

         return masked.toString();
      }
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bo");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
