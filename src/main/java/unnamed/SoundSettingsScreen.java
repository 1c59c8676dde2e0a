/*
 * Builds a settings form from two shared singletons: SoundSettings for the sound slots, mood and
 * duration, and AppConfig for tone, volume, brightness and timeout. The controls start from their
 * current values. Neither store changes while the user edits. Only Save copies the controls back,
 * writes both stores and closes the screen. Play reads the focused slot's choice and the slider's
 * duration and plays that sound at once, so a setting can be tried before it is saved.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * The nine sound-slot choosers come first in items, then tone, volume, brightness, mood, the
 * duration slider and timeout. selectedIndex and playSelectedSound depend on that order.
 */
public final class SoundSettingsScreen extends BaseScreen implements PublicKeys {
    private ChoiceItem timeoutItem;
    private ChoiceItem brightnessItem;
    private ChoiceItem volumeItem;
    private ChoiceField seventhItem;
    private ChoiceField sixthItem;
    private ChoiceField fifthItem;
    private ChoiceField fourthItem;
    private ChoiceField firstItem;
    private ChoiceField secondItem;
    private ChoiceField thirdItem;
    private ChoiceField eighthItem;
    private ChoiceField ninthItem;
    private ChoiceItem moodItem;
    private ChoiceItem toneItem;
    private ProgressSlider timeSlider;
    /**
     * The shared singleton: once saveSettings writes its fields, SoundSettings.play uses the new
     * choices too.
     */
    public SoundSettings settings;
    public AppConfig preferences;
    /**
     * Kept so playSelectedSound can look up the type and resource for the row a slot selects.
     */
    public Vector[] resourceLists;
    public Vector soundNames;
    public MenuCommand saveCommand;
    public MenuCommand playCommand;

    static {
        MultiME.classLoaded("jm");
    }

    public SoundSettingsScreen(FakeDisplay display, Displayable previous) {
        super(display, previous, Strings.soundsCaption);
        this.saveCommand = new MenuCommand(Strings.saveLabel, MenuCommand.OK, 1);
        this.playCommand = new MenuCommand(Strings.playLabel, MenuCommand.ITEM, 2);
        this.display = display;
        // On first use, getInstance loads the sounds record store, so the controls below start
        // from saved values.
        this.settings = SoundSettings.getInstance();
        this.preferences = AppConfig.getInstance();
        ResourceLoader r = new ResourceLoader();
        // Three parallel lists come from the resource file. Index 2 holds the names shown, and
        // indexes 0 and 1 are read at the same position when playing, so all three must line up
        // entry for entry.
        this.resourceLists = r.load("/sounds/res.txt", 3);
        this.soundNames = null;
        // All nine fields share this one Vector, so changing it changes every slot's choices.
        this.soundNames = new Vector();
        Enumeration e = this.resourceLists[2].elements();
        while (e.hasMoreElements()) {
            this.soundNames.addElement((String) e.nextElement());
        }
        // These fields must stay items 0 to 8 in slot order. Anything inserted before them shifts
        // the focus indexes and breaks the ChoiceField cast when playing.
        this.firstItem = new ChoiceField(display, Strings.soundSlot1Label);
        this.firstItem.items = this.soundNames;
        // The stored row number is used directly as the selection, so saved slots only point at
        // the right sound while res.txt keeps its row order.
        this.firstItem.setSelectedIndex(this.settings.sound1);
        this.items.addElement(this.firstItem);
        this.secondItem = new ChoiceField(display, Strings.soundSlot2Label);
        this.secondItem.items = this.soundNames;
        this.secondItem.setSelectedIndex(this.settings.sound2);
        this.items.addElement(this.secondItem);
        this.thirdItem = new ChoiceField(display, Strings.soundSlot3Label);
        this.thirdItem.items = this.soundNames;
        this.thirdItem.setSelectedIndex(this.settings.sound3);
        this.items.addElement(this.thirdItem);
        this.fourthItem = new ChoiceField(display, Strings.soundSlot4Label);
        this.fourthItem.items = this.soundNames;
        this.fourthItem.setSelectedIndex(this.settings.sound4);
        this.items.addElement(this.fourthItem);
        this.fifthItem = new ChoiceField(display, Strings.soundSlot5Label);
        this.fifthItem.items = this.soundNames;
        this.fifthItem.setSelectedIndex(this.settings.sound5);
        this.items.addElement(this.fifthItem);
        this.sixthItem = new ChoiceField(display, Strings.soundSlot6Label);
        this.sixthItem.items = this.soundNames;
        this.sixthItem.setSelectedIndex(this.settings.sound6);
        this.items.addElement(this.sixthItem);
        this.seventhItem = new ChoiceField(display, Strings.soundSlot7Label);
        this.seventhItem.items = this.soundNames;
        this.seventhItem.setSelectedIndex(this.settings.sound7);
        this.items.addElement(this.seventhItem);
        this.eighthItem = new ChoiceField(display, Strings.soundSlot8Label);
        this.eighthItem.items = this.soundNames;
        this.eighthItem.setSelectedIndex(this.settings.sound8);
        this.items.addElement(this.eighthItem);
        this.ninthItem = new ChoiceField(display, Strings.soundSlot9Label);
        this.ninthItem.items = this.soundNames;
        this.ninthItem.setSelectedIndex(this.settings.sound9);
        this.items.addElement(this.ninthItem);
        // This header lands at index 9, the first position where selectedIndex returns -1.
        this.items.addElement(new TextItem(Strings.optionsHeader, true));
        this.toneItem = new ChoiceItem(Strings.toneLabel, this.preferences.toneOption);
        this.items.addElement(this.toneItem);
        this.volumeItem = new ChoiceItem(Strings.volumeLabel, this.preferences.volumeOption);
        this.items.addElement(this.volumeItem);
        this.brightnessItem = new ChoiceItem(Strings.brightnessLabel, this.preferences.brightnessOption);
        this.items.addElement(this.brightnessItem);
        items.addElement(new Spacer(10));
        // The mood option comes from SoundSettings, unlike the AppConfig options around it, and
        // saveSettings writes it back there.
        this.moodItem = new ChoiceItem(Strings.moodLabel, this.settings.mood);
        this.items.addElement(this.moodItem);
        this.items.addElement(new TextItem(Strings.durationHeader, true));
        // Duration is kept in steps of ten: a stored 47 shows as 4 and saves back as 40, so the
        // remainder is lost on save.
        this.timeSlider = new ProgressSlider(this.settings.duration / 10, 10);
        this.items.addElement(this.timeSlider);
        this.items.addElement(new Spacer(10));
        // The timeout choice is the last item and belongs to AppConfig.
        this.timeoutItem = new ChoiceItem(Strings.timeoutLabel, this.preferences.timeoutOption);
        this.items.addElement(this.timeoutItem);
        // Called only after every item has been added.
        show(display);
        this.previous = previous;
    }

    /**
     * Copies every control into SoundSettings and AppConfig, then writes each slot and both stores. The
     * screen closes only after both saves.
     */
    private void saveSettings() {
        this.settings.sound1 = this.firstItem.selectedIndex;
        // Reverses the division by ten done in the constructor.
        this.settings.duration = this.timeSlider.current * 10;
        this.settings.sound2 = this.secondItem.selectedIndex;
        this.settings.sound3 = this.thirdItem.selectedIndex;
        this.settings.sound4 = this.fourthItem.selectedIndex;
        this.settings.sound5 = this.fifthItem.selectedIndex;
        this.settings.sound6 = this.sixthItem.selectedIndex;
        this.settings.sound7 = this.seventhItem.selectedIndex;
        this.settings.sound8 = this.eighthItem.selectedIndex;
        this.settings.sound9 = this.ninthItem.selectedIndex;
        this.settings.mood = this.moodItem.value;
        // Each call writes one record. put prints and swallows its own errors, so a storage
        // failure never stops the later saves or the close.
        this.settings.saveSound1();
        this.settings.saveSound2();
        this.settings.saveSound3();
        this.settings.saveSound4();
        this.settings.saveSound5();
        this.settings.saveSound6();
        this.settings.saveSound7();
        this.settings.saveSound8();
        this.settings.saveSound9();
        this.settings.save();
        // These four options belong to AppConfig and are saved with its own save after all the
        // sound records.
        this.preferences.toneOption = this.toneItem.value;
        this.preferences.volumeOption = this.volumeItem.value;
        this.preferences.brightnessOption = this.brightnessItem.value;
        this.preferences.timeoutOption = this.timeoutItem.value;
        this.preferences.save();
        closeScreen();
    }

    public final void rebuildCommands() {
        // The menu is rebuilt from scratch, so Play appears only while a sound slot has focus.
        this.commands.removeAllElements();
        // With focus on item 9 or beyond, or with no focus at -1, this test fails and only Save is
        // added.
        if (this.selectedIndex() > -1) {
            addCommand(this.playCommand);
        }
        addCommand(this.saveCommand);
    }

    public final void onExit() {
        this.closeScreen();
    }

    public final String getTitle() {
        return Strings.soundsTitle;
    }

    // Only the first nine items are sound choices
    private int selectedIndex() {
        int index = focusIndex;
        // Focus at index 9 or beyond gives -1, and a negative focus index passes through
        // unchanged.
        return index < 9 ? index : -1;
    }

    private void playSelectedSound() {
        int i;
        // Returns without a sound when focus is not on a slot, matching the hidden Play command.
        if ((i = this.selectedIndex()) < 0) {
            return;
        }
        // Reads the focused slot's current choice, which may differ from the saved setting.
        int soundIndex = ((ChoiceField) this.items.elementAt(i)).selectedIndex;
        // The slot's choice is a row. Column 1 at that row gives the resource path and column 0
        // the content type, passed to SoundPlayer as type and then resource.
        String resName = (String) this.resourceLists[1].elementAt(soundIndex);
        String name = (String) this.resourceLists[0].elementAt(soundIndex);
        // Uses the slider as it stands, so an unsaved duration is the one heard.
        int duration = this.timeSlider.current * 10;
        // Repeats 0 plays the sound once. A slider at 0 gives duration 0, which lets the whole
        // sound play.
        new SoundPlayer(display, name, resName, duration, 0).play();
    }

    public final void onCommand(MenuCommand cmd, Displayable d) {
        // The base handling runs before this screen's own commands.
        super.onCommand(cmd, d);
        if (cmd == this.playCommand) {
            playSelectedSound();
            return;
        }
        if (cmd == this.saveCommand) {
            // saveSettings ends by closing the screen, so nothing in this method runs after it.
            saveSettings();
        }
    }

    public static void staticClinitSuperClone() {
        // Repeats the call made in the static initializer.
        MultiME.classLoaded("jm");
    }

    public void keyPressed(int keyCode) {
        // Key events go through MultiME.globalKeyPressed, and the __ methods below hand them on to
        // the base class.
        MultiME.globalKeyPressed(this, keyCode);
    }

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

    public static void staticSuperCleaningRoutine() {}
}
