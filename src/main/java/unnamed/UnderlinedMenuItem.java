/*
 * A focusable text item that draws an underline beneath its text and hands activation to the
 * subclass's performAction.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public abstract class UnderlinedMenuItem extends TextItem {
   static {
      MultiME.classLoaded("bm");
   }

   public UnderlinedMenuItem(String text) {
      super(text, true);
   }

   public final int getUnderlineColor() {
      return Colors.getValue(6);
   }

   public final void paint(Graphics graphics, int width, boolean selected) {
      graphics.getClipWidth();
      int height = super.getHeight();
      // The current color is saved and restored so the underline color does not carry over into
      // the text the superclass paints next.
      int previousColor = graphics.getColor();
      int textWidth = this.font.stringWidth(this.toString());
      graphics.setColor(this.getUnderlineColor());
      // The line runs one pixel above the item's bottom edge, from x = 4 across the width of the
      // item's text in its font.
      graphics.drawLine(4, height - 1, 4 + textWidth, height - 1);
      graphics.setColor(previousColor);
      super.paint(graphics, width, selected);
   }

   public final boolean isFocusable() {
      return true;
   }

   public final void activate() {
      this.performAction();
   }

   public abstract void performAction();

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bm");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
