/*
 * Draws and steps a horizontal slider over positions 0 to max, holding the position in current and
 * the number of positions in count. Key codes 4 and 6 move it one step with wrap-around, and paint
 * draws a line with a knob placed by the current position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

import multime.MultiME;

public final class ProgressSlider extends FormItem {
   public int current;
   public int count;

   public ProgressSlider(int cur, int max) {
      super(null);
      this.current = cur;
      // count is the number of positions 0..max, and current always wraps modulo count. max must
      // be above 0, since paint divides by count - 1.
      this.count = max + 1;
   }

   public final void paint(Graphics graphics, int offset, boolean focused) {
      int width = graphics.getClipWidth();
      int height = graphics.getClipHeight();
      // The knob is 6 pixels wide, so it travels over width - 6; with width 106, max 10 and
      // current 5 it sits at 100 * 5 / 10 = 50.
      int knobX = (width - 6) * this.current / (this.count - 1);
      int oldColor = graphics.getColor();
      graphics.setColor(Colors.getValue(44));
      graphics.drawLine(4, height / 2, width - 4, height / 2);
      graphics.fillRect(knobX, 2, 6, height - 4);
      graphics.setColor(oldColor);
   }

   public final void next() {
      this.current = (this.current + 1) % this.count;
   }

   public final boolean handleKey(int keyCode) {
      switch(keyCode) {
      case 4:
         // Stepping back from 0 wraps round to count - 1, the last position.
         this.current = ((this.current > 0)?this.current:this.count) - 1;
         return true;
      case 6:
         this.current = (this.current + 1) % this.count;
         return true;
      }
      return false;
   }
	static {
		MultiME.classLoaded("l");
	}
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("l");
	}
	public static void staticSuperCleaningRoutine() {}
}
