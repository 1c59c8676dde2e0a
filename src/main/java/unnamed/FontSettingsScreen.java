/*
 * A settings screen with four three-way choices for the value, label, title and other font sizes.
 * Option index i stands for size i * 8 (0, 8 or 16), and a stored size maps back by dividing by 8.
 * onAction copies the choices into both FontCache and AppConfig, saves, and redraws the title bar
 * with the new title font.
 */
package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class FontSettingsScreen extends BaseScreen implements PublicKeys {
   static {
      MultiME.classLoaded("bj");
   }
   /**
    * keySizeField edits the value font size, and ivSizeField, macSizeField and blockSizeField edit
    * the label, title and other sizes.
    */
   private ChoiceField keySizeField;
   private ChoiceField ivSizeField;
   private ChoiceField macSizeField;
   private ChoiceField blockSizeField;
   public AppContext cryptoHelper = AppContext.getInstance();
   public AppConfig keyConfig = AppConfig.getInstance();

   public FontSettingsScreen(FakeDisplay display, Displayable previousScreen) {
      super(display, previousScreen, Strings.fontsTitle);
      this.keySizeField = new ChoiceField(display, Strings.valueFontTitle);
      this.keySizeField.addItem(Strings.optionOne);
      this.keySizeField.addItem(Strings.optionTwo);
      this.keySizeField.addItem(Strings.optionThree);
      // Stored sizes are 0, 8 or 16, so dividing by 8 gives the option index; 16 selects the third
      // option.
      this.keySizeField.setSelectedIndex(this.keyConfig.valueFontSize / 8);
      this.items.addElement(this.keySizeField);
      this.ivSizeField = new ChoiceField(display, Strings.labelFontTitle);
      this.ivSizeField.addItem(Strings.optionOne);
      this.ivSizeField.addItem(Strings.optionTwo);
      this.ivSizeField.addItem(Strings.optionThree);
      this.ivSizeField.setSelectedIndex(this.keyConfig.labelFontSize / 8);
      this.items.addElement(this.ivSizeField);
      this.macSizeField = new ChoiceField(display, Strings.titleFontTitle);
      this.macSizeField.addItem(Strings.optionOne);
      this.macSizeField.addItem(Strings.optionTwo);
      this.macSizeField.addItem(Strings.optionThree);
      this.macSizeField.setSelectedIndex(this.keyConfig.titleFontSize / 8);
      this.items.addElement(this.macSizeField);
      this.blockSizeField = new ChoiceField(display, Strings.otherFontTitle);
      this.blockSizeField.addItem(Strings.optionOne);
      this.blockSizeField.addItem(Strings.optionTwo);
      this.blockSizeField.addItem(Strings.optionThree);
      this.blockSizeField.setSelectedIndex(this.keyConfig.otherFontSize / 8);
      this.items.addElement(this.blockSizeField);
      this.show(display);
      this.previous = previousScreen;
   }

   public final void onAction() {
      // Each size goes both to FontCache, which getFont and FormItem.getHeight read, and to the
      // config that is saved next.
      FontCache.valueFontSize = this.keyConfig.valueFontSize = this.keySizeField.selectedIndex * 8;
      FontCache.labelFontSize = this.keyConfig.labelFontSize = this.ivSizeField.selectedIndex * 8;
      FontCache.titleFontSize = this.keyConfig.titleFontSize = this.macSizeField.selectedIndex * 8;
      FontCache.otherFontSize = this.keyConfig.otherFontSize = this.blockSizeField.selectedIndex * 8;
      this.keyConfig.save();
      // Only the title bar's font is replaced here; its refresh and the screen's own refresh then
      // redraw with it.
      super.getDisplayItem().font = FontCache.getFont(true, this.keyConfig.titleFontSize);
      super.getDisplayItem().refresh();
      // The config held by AppContext is saved in addition to AppConfig's instance.
      this.cryptoHelper.config.save();
      this.refresh();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bj");
   }

   // key events are routed through MultiME's global dispatcher
   public void keyPressed(int keyCode) {
      MultiME.globalKeyPressed(this, keyCode);
   }

   /**
    * The __ methods are how keys that MultiME hands back reach BaseScreen's own handling.
    */
   public void __keyPressed(int k) {
      super.__keyPressed(k);
   }

   public void keyRepeated(int keyCode) {
      MultiME.globalKeyRepeated(this, keyCode);
   }

   public void __keyRepeated(int k) {
      super.__keyRepeated(k);
   }

   public void keyReleased(int keyCode) {
      MultiME.globalKeyReleased(this, keyCode);
   }

   public void __keyReleased(int k) {
      super.__keyReleased(k);
   }

   public static void staticSuperCleaningRoutine() {
   }
}
