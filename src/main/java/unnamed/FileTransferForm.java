package unnamed;

import javax.microedition.lcdui.Displayable;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Dialog shown on recipient device for managing incoming file transfers
 * Displays file name, size, path chooser, and accept/reject options
 */
public final class FileTransferForm extends BaseScreen implements PathListener, PublicKeys {
	
	// Selected file transfer record
	public FileInfo fileInfo;
	
	// Single line input fields for file name and download location
	public TextInput pathField;
	
	public TextInput recvPathField;
	
	// Button that opens the receive path browser
	public UnderlinedMenuItem actionItem;

	// Constructs transfer acceptance screen with file details
	/**
	 * Build a file transfer confirmation screen.
	 * @param display display used to present screen
	 * @param parent previous screen for back navigation
	 * @param fileInfo file transfer details
	 */
	public FileTransferForm(FakeDisplay display, Displayable parent, FileInfo fileInfo) {
		super(display, parent, Strings.incomingFile);
		this.display = display;
		this.fileInfo = fileInfo;
		
		// Truncate long filenames, keeping the extension where it fits
		String filename = fileInfo.name.trim();
		
		// Names over 48 characters are cut so the result is at most 47 characters long.
		if (filename.length() > 48) {
			int lastIndexOf = filename.lastIndexOf('.');
			
			int len;
			
			// len counts the dot plus the extension. Over 46 leaves no room for "~" before it; with no
			// dot, lastIndexOf is -1, so len is the length plus one and takes the plain cut too.
			if ((len = filename.length() - lastIndexOf) > 46) {
				filename = filename.substring(0, 47);
			}
			
			else {
				// For a 60-character name ending ".txt" (dot at 56), len is 4. That keeps 42
				// leading characters, then "~", then ".txt", giving 47 in all.
				filename = new StringBuffer(filename.substring(0, 48 - len - 2)).append("~").append(filename.substring(lastIndexOf)).toString();
			}
		}
		
		// Editable file name field
		pathField = new TextInput(display, Strings.fileName, filename, "", 0);
		
		items.addElement(pathField);
		
		// Display file size
		items.addElement(new TextItem(new StringBuffer().append(Strings.size).append(" ").append(String.valueOf(this.fileInfo.size)).append(" bytes").toString(), true));
		
		// Editable download location field
		recvPathField = new TextInput(display, Strings.saveTo, this.fileInfo.recvPath, "recvPath", 0);
		
		items.addElement(recvPathField);
		
		// Opens the path browser for the download location
		actionItem = new BrowseItem(this, Strings.browseFolder);
		
		items.addElement(actionItem);
		
		// Show sender and receiver
		items.addElement(new LabelValueItem(Strings.from, this.fileInfo.sender, super.editable));
		
		items.addElement(new LabelValueItem(Strings.to, this.fileInfo.receiver, super.editable));
		
		show(display);
		this.previous = parent;
	}

	// Opens the path browser starting at the current receive path
	public final void startSend() {
		new PathBrowser(recvPathField.getText(), display, this, this, true);
	}

	// Updates download location field with directory selection
	/**
	 * Update the receive path after user picks a directory.
	 */
	public final void onTextEntered(String recvPath) {
		recvPathField.setText(recvPath);
	}

	// Processes confirm button - stores filename and path from form fields and saves
	public final void onAction() {
		// The name is trimmed again on save, but the receive path is stored as typed.
		fileInfo.name = pathField.getText().trim();
		
		fileInfo.recvPath = recvPathField.getText();
		
		// The record is saved before leaving, so the form's fields must be read first.
		fileInfo.save();
		closeScreen();
	}

	// Processes discard button - cancels transfer and closes form
	public final void onExit() {
		fileInfo.cancel();
		closeScreen();
	}

	/**
	 * Key events go to MultiME first; the __ variants hand them to the superclass handler.
	 */
	public void keyPressed(int keyCode) {
		MultiME.globalKeyPressed(this, keyCode);
	}

	public void __keyPressed(int keyCode) {
		super.__keyPressed(keyCode);
	}

	public void keyRepeated(int keyCode) {
		MultiME.globalKeyRepeated(this, keyCode);
	}

	public void __keyRepeated(int keyCode) {
		super.__keyRepeated(keyCode);
	}

	public void keyReleased(int keyCode) {
		MultiME.globalKeyReleased(this, keyCode);
	}

	public void __keyReleased(int keyCode) {
		super.__keyReleased(keyCode);
	}

	public static void staticSuperCleaningRoutine() {}

	public static void staticClinitSuperClone() {
		MultiME.classLoaded("im");
	}

	static {
		// Reports this class to MultiME under "im"; staticClinitSuperClone repeats the same call.
		MultiME.classLoaded("im");
	}

	// Menu item that opens the receive path browser of its form
	public static final class BrowseItem extends UnderlinedMenuItem {
		private final FileTransferForm form;

		static {
			MultiME.classLoaded("ex");
		}

		public BrowseItem(FileTransferForm form, String label) {
			super(label);
			this.form = form;
		}

		public final void performAction() {
			form.startSend();
		}

		public static void staticClinitSuperClone() {
			MultiME.classLoaded("ex");
		}

		public static void staticSuperCleaningRoutine() {}
	}
}
