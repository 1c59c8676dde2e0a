/*
 * Edits one HotKey, either new or existing. The constructor copies its fields into an active
 * toggle, three action pickers, a two-keys toggle and a key capture item. onAction copies them
 * back, appends a new entry to HotKeyListScreen.items, and has the list save and redraw. While the
 * capture item is capturing, key presses go to it.
 */
package unnamed;

import java.util.Enumeration;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

public final class HotKeyEditScreen extends BaseScreen implements PublicKeys {
	/**
	 * The list screen this returns to; its reload saves all hot keys.
	 */
	private final HotKeyListScreen parentMenu;
	private ChoiceItem activeChoice;
	private ChoiceItem twoKeysChoice;
	/**
	 * Picker i edits settings.actions[i] and lists the entries of KeyTables.keyLists[i].
	 */
	private ChoiceField[] keyPickers = new ChoiceField[]{new ChoiceField(this.display, "Common"), new ChoiceField(this.display, "Roster"), new ChoiceField(this.display, "ContactMessageList")};
	private KeyCaptureItem keyCapture;
	public HotKey settings;
	public boolean isNewSettings;

	public HotKeyEditScreen(FakeDisplay display, HotKeyListScreen menu, HotKey settings) {
		super(display, menu, settings == null?Strings.newHotKeyTitle:settings.toString());
		this.parentMenu = menu;
		// A null settings argument means a new entry is being created.
		this.isNewSettings = settings == null;
		if(this.isNewSettings) {
			settings = new HotKey();
		}

		this.settings = settings;
		this.activeChoice = new ChoiceItem(Strings.activeLabel, settings.active);
		super.items.addElement(this.activeChoice);

		// The three contexts match the three action slots of HotKey and the three KeyTables lists,
		// so picker i must stay aligned with keyLists[i].
		for(int i = 0; i < 3; ++i) {
			// Picker entry 0 is always noKey, so a picker index is the list index plus 1.
			this.keyPickers[i].addItem(KeyTables.noKey.label);
			Enumeration enumeration = KeyTables.keyLists[i].elements();

			while(enumeration.hasMoreElements()) {
				this.keyPickers[i].addItem(((KeyEntry)enumeration.nextElement()).label);
			}

			// A stored code not found in the list gives indexOf -1, which selects entry 0 (noKey).
			this.keyPickers[i].setSelectedIndex(KeyTables.keyLists[i].indexOf(new KeyEntry(settings.actions[i], null)) + 1);
			super.items.addElement(this.keyPickers[i]);
		}

		this.twoKeysChoice = new ChoiceItem("Two keys", settings.twoKeys);
		super.items.addElement(this.twoKeysChoice);
		super.items.addElement(new Spacer(10));
		// The capture item starts from the stored keys, so confirming without a new capture keeps
		// them.
		this.keyCapture = new KeyCaptureItem(settings, "Press it");
		super.items.addElement(this.keyCapture);
		this.setFocus(this.nextSelectable(-1));
		this.show(display);
		this.previous = menu;
	}

	// Stores the edited settings and returns to the menu.
	public final void onAction() {
		this.settings.active = this.activeChoice.value;

		for(int i = 0; i < 3; ++i) {
			// For example, index 2 in the Roster picker gives selected 1, which is element 1 of
			// keyLists[1], whose code is 2.
			int selected = this.keyPickers[i].selectedIndex - 1;
			// Reverse of the +1 offset: picker index 0 stores noKey's code.
			this.settings.actions[i] = selected >= 0?((KeyEntry)KeyTables.keyLists[i].elementAt(selected)).code:KeyTables.noKey.code;
		}

		this.settings.key1 = this.keyCapture.key1;
		this.settings.key2 = this.keyCapture.key2;
		this.settings.twoKeys = this.twoKeysChoice.value;
		// Only new settings are appended. An edited object is already in the menu and was changed
		// in place above.
		if(this.isNewSettings) {
			this.parentMenu.items.addElement(this.settings);
		}

		// reload saves the whole list, this entry included, before the screen switches back to it.
		this.parentMenu.reload();
		this.display.setCurrent(this.parentMenu);
	}

	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}
	static {
		MultiME.classLoaded("la");
	}
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("la");
	}
	public void __keyPressed(int keyCode) {
		// While capturing, every key goes to the capture item and never reaches super, so
		// navigation keys can be recorded too.
		if(this.keyCapture.capturing) {
			this.keyCapture.capture(keyCode);
			// Redraws so the captured key, or the prompt for the second one, shows at once.
			this.refresh();
		} else {
			// Copied before each key so the capture item sees the current two-keys choice.
			this.keyCapture.twoKeys = this.twoKeysChoice.value;
			super.__keyPressed(keyCode);
		}
	}
	public void keyRepeated(int keyCode) {MultiME.globalKeyRepeated(this, keyCode);}
	public void __keyRepeated(int keyCode) { super.__keyRepeated(keyCode); }
	public void keyReleased(int keyCode) {MultiME.globalKeyReleased(this, keyCode);}
	public void __keyReleased(int keyCode) { super.__keyReleased(keyCode); }
	public static void staticSuperCleaningRoutine() {}
}
