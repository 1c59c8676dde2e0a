/*
 * Edits the body of one stored message, or writes a new one, in a text editor screen whose title
 * depends on whether an entry index was given. The constructor loads the chosen store and, for an
 * existing entry, its body. OK saves the text and asks the parent list to refresh, and every
 * command the superclass does not consume closes the screen.
 */
package unnamed;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;

public final class EntryEditScreen extends TextEditorScreen implements CommandListener {
	private Command cancelCommand;
	private Command okCommand;
	private Message existingEntry;
	public MessageStore entryStore;
	private int storeIndex = 1;
	private int entryIndex;
	private ListRefresher parentList;

	/**
	 * An entryIndex above -1 opens that entry for editing, and -1 or lower starts a blank entry;
	 * storeIndex selects which MessageStore is read and written.
	 */
	public EntryEditScreen(FakeDisplay display, Displayable previous, int entryIndex, int storeIndex, ListRefresher parentList) {
		super(display, null, entryIndex > -1?Strings.editEntryTitle:Strings.newEntryTitle);
		super.display = display;
		this.entryStore = new MessageStore(storeIndex);
		this.storeIndex = storeIndex;
		this.entryIndex = entryIndex;
		this.parentList = parentList;
		if(entryIndex > -1) {
			this.existingEntry = this.entryStore.get(entryIndex);
			super.text = this.existingEntry.getBody();
		}

		super.setText(super.text);
		this.display(previous, this);
	}

	public final void initCommands() {
		super.initCommands();
		this.cancelCommand = new Command(Strings.cancelLabel, Command.BACK, 99);
		this.okCommand = new Command(Strings.okLabel, Command.OK, 1);
		this.form.addCommand(this.okCommand);
		this.form.addCommand(this.cancelCommand);
		// Replaces the editor's own save and back commands with OK and Cancel, so leaving the
		// screen always goes through commandAction.
		this.form.removeCommand(super.saveCommand);
		this.form.removeCommand(super.backCommand);
	}

	public final void commandAction(Command command, Displayable displayable) {
		if(!MultiME.previewCommandAction(this, command, displayable)) {
			if(!this.handleCommand(command)) {
				if(command == this.okCommand) {
					int type = 1;
					String contact = "";
					String subject = "";
					// Editing keeps the old type, contact and subject, removes the old record and
					// saves a new one with the edited body; a new entry gets type 1 and an empty
					// contact and subject.
					if(this.entryIndex > -1) {
						type = this.existingEntry.type;
						contact = this.existingEntry.contact;
						subject = this.existingEntry.subject;
						this.entryStore.remove(this.entryIndex);
					}

					Message entry = new Message(type, contact, subject, super.text);
					MessageStore.save(entry, this.storeIndex);
					this.entryStore.flush();
					this.parentList.refresh();
				}

				super.closeScreen();
			}
		}
	}
	static {
		MultiME.classLoaded("ld");
	}
	public static void staticClinitSuperClone() {
		MultiME.classLoaded("ld");
	}
	public static void staticSuperCleaningRoutine() {}
}
