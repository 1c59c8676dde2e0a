/*
 * Edits the account's vCard. The constructor adds one TextInput per field, then rebuildItems
 * appends a photo status item and the save item. saveAll copies the inputs back into the VCard,
 * publishes it through run on a new thread, and closes the screen. Photo commands change
 * dataStore.photo and call rebuildItems. File commands set mode and open a PathBrowser, and the
 * picked path comes back through onTextEntered. A captured image comes back through setImageData.
 */
package unnamed;


import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Image;

import multime.FakeDisplay;
import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * Profile editor with one text input per vCard field, followed by a photo status item and a save
 * item. Saving publishes the card on a background thread.
 */
public final class ProfileEditScreen extends BaseScreen implements Runnable, PathListener, CaptureListener, PublicKeys {

    private int mode;
    /**
     * The three status texts are created once and reused. rebuildItems removes them by identity,
     * so replacing them with new instances would leave old ones on the form.
     */
    private TextItem emptyPhotoItem;
    public MenuCommand captureCommand;
    private VCard dataStore;
    /**
     * Replaced on each successful decode. The previous one is removed first through this field.
     */
    private ImageItem imageItem;
    /**
     * Kept in a field so rebuildItems can move it back to the end after the status item.
     */
    private UnderlinedMenuItem saveItem;
    public MenuCommand removePhotoCommand;
    private TextItem noPhotoItem;
    public MenuCommand saveCommand;
    private TextItem photoErrorItem;
    public MenuCommand loadFromFileCommand;
    public MenuCommand viewCommand;
    private FakeDisplay display;

    public MenuCommand saveToFileCommand;

    public ProfileEditScreen(FakeDisplay display, Displayable previous, VCard dataStore) {
        super(display, previous, Strings.profile + " " + AppContext.getInstance().account.getJid());
        this.saveCommand = new MenuCommand(Strings.save, MenuCommand.OK, 1);
        this.viewCommand = new MenuCommand(Strings.view, MenuCommand.ITEM, 2);
        this.loadFromFileCommand = new MenuCommand(Strings.loadFromFile, MenuCommand.ITEM, 3);
        this.saveToFileCommand = new MenuCommand(Strings.saveToFile, MenuCommand.ITEM, 4);
        this.removePhotoCommand = new MenuCommand(Strings.removePhoto, MenuCommand.ITEM, 5);
        this.captureCommand = new MenuCommand(Strings.takePhoto, MenuCommand.ITEM, 6);
        // -1 means no file dialog is pending. onTextEntered ignores paths until a command sets 1
        // (load from file) or 2 (save to file).
        this.mode = -1;
        this.noPhotoItem = new TextItem(Strings.noPhoto, false);
        this.photoErrorItem = new TextItem(Strings.photoError, false);
        this.emptyPhotoItem = new TextItem(Strings.emptyPhoto, false);
        this.display = display;
        this.dataStore = dataStore;

        for(int index = 0; index < VCard.getFieldCount(); ++index) {
            String value = dataStore.getField(index);
            String label = (String)VCard.fieldLabels.elementAt(index);
            // Values over 500 characters are shown as their first 494 characters plus "<...>". A
            // 600-character value therefore shows as 499 characters.
            if(value != null && value.length() > 500) {
                value = value.substring(0, 494) + "<...>";
            }

            // Form items 0 to getFieldCount()-1 are these inputs in field order. saveAll reads
            // them back by the same index, and rebuildItems only adds and removes items after
            // them.
            this.items.addElement(new TextInput(display, label, value, null, 0));
        }

        this.saveItem = new CommitAction(this, Strings.save);
        this.rebuildItems();
        this.show(display);
        this.previous = previous;
    }

    public final void saveAll() {
        for(int index = 0; index < VCard.getFieldCount(); ++index) {
            try {
                String value = ((TextInput)this.items.elementAt(index)).getText();
                // Empty text is stored as null. A failure on one field is skipped, so the
                // remaining fields are still stored.
                if(value.length() == 0) {
                    value = null;
                }

                this.dataStore.setField(index, value);
            } catch (Exception e) {
                ;
            }
        }

        (new Thread(this)).start();
        this.closeScreen();
    }

    final public void onCommand(MenuCommand command, Displayable displayable) {
        if(command == this.viewCommand) {
            this.closeScreen();
            // Drops the first five characters of the address. An address shorter than five
            // characters throws StringIndexOutOfBoundsException.
            VCard.show(this.dataStore.source, this.dataStore.address.substring(5));
        }

        if(command == this.loadFromFileCommand) {
            this.mode = 1;
            // Loading picks a file. Saving opens the browser in folder mode instead, so the path
            // returned ends in '/' and a file name is appended in onTextEntered.
            new PathBrowser(null, this.display, this, this, false);
        }

        if(command == this.saveToFileCommand) {
            this.mode = 2;
            new PathBrowser(null, this.display, this, this, true);
        }

        if(command == this.captureCommand) {
            // The capture screen receives this screen as its CaptureListener.
            new CaptureScreen(this.display, this);
        }

        if(command == this.removePhotoCommand) {
            this.dataStore.removePhoto();
            this.rebuildItems();
        }

        if(command == this.saveCommand) {
            this.saveAll();
        }

        // Every command, including the ones handled above, is also passed to the base screen.
        super.onCommand(command, displayable);
    }

    final public void run() {
        // Runs on the thread started by saveAll, so building and publishing the card do not block
        // the screen.
        AppContext.getInstance().connection.vcards.publish(this.dataStore.build());
    }

    /**
     * Receives the path chosen in the file dialog. Mode 1 loads the photo from that file. Mode 2
     * writes it to the path plus a file name built from the card name and extension, but only when
     * a photo exists.
     */
    final public void onTextEntered(String path) {
        if(this.mode > 0) {
            if(this.mode == 1) {
                try {
                    // Any failure while reading is only logged. If the read throws, the photo and
                    // the items stay as they were.
                    FileStore file = FileStore.open(path);
                    this.dataStore.photo = file.read();
                    this.dataStore.photoChanged();
                    this.rebuildItems();
                    this.refresh();
                } catch (Exception e) {
                    MultiME.out.println("error on load");
                }
            }

            if(this.mode == 2 & this.dataStore.hasPhoto) {
                // For a picked folder "root/pics/" and the name "Ann Lee", the file is
                // "root/pics/Ann%20Lee" followed by the photo extension. With no photo, nothing is
                // written.
                FileStore file = FileStore.open(path + PathUtil.encodeFileName(this.dataStore.getName()) + this.dataStore.getPhotoExtension());
                file.write(this.dataStore.photo);
            }
        }

    }

    final public void setImageData(byte[] data) {
        // Takes the same steps as a load from file: store the bytes, mark the photo changed,
        // rebuild the items, refresh.
        this.dataStore.photo = data;
        this.dataStore.photoChanged();
        this.rebuildItems();
        this.refresh();
    }

    /**
     * Removes every photo-related item, then adds back exactly one status item plus the save item,
     * keeping them after the field inputs.
     */
    private void rebuildItems() {
        try {
            // Items that are not on the form, or an imageItem still null, are simply not found.
            // The form then goes back to fields only.
            this.items.removeElement(this.noPhotoItem);
            this.items.removeElement(this.photoErrorItem);
            this.items.removeElement(this.imageItem);
            this.items.removeElement(this.emptyPhotoItem);
            this.items.removeElement(this.saveItem);
        } catch (Exception e) {
            ;
        }

        if(this.dataStore.hasPhoto) {
            // A one-byte photo counts as empty: it is dropped and shown as the empty-photo text.
            if(this.dataStore.photo.length == 1) {
                this.dataStore.photo = null;
                this.dataStore.photoChanged();
                this.items.addElement(this.emptyPhotoItem);
            } else {
                try {
                    Image image = Image.createImage(this.dataStore.photo, 0, this.dataStore.photo.length);
                    // The item's label is the size, such as "2048 bytes" for a 2048-byte photo.
                    this.imageItem = new ImageItem(image, String.valueOf(this.dataStore.photo.length) + " bytes");
                    this.items.addElement(this.imageItem);
                } catch (Exception e) {
                    // Bytes the platform cannot decode as an image are shown as the photo error
                    // text.
                    this.items.addElement(this.photoErrorItem);
                }
            }
        } else {
            this.items.addElement(this.noPhotoItem);
        }

        this.items.addElement(this.saveItem);
    }

    public final void rebuildCommands() {
        // The menu is rebuilt in a fixed order: save, view, load, save to file, take photo when
        // supported, remove photo, back.
        this.commands.removeAllElements();
        this.addCommand(this.saveCommand);
        this.addCommand(this.viewCommand);
        this.addCommand(this.loadFromFileCommand);
        this.addCommand(this.saveToFileCommand);
        String property;
        // Take photo is offered only when the "supports.video.capture" system property starts with
        // "true".
        if((property = System.getProperty("supports.video.capture")) != null && property.startsWith("true")) {
            this.addCommand(this.captureCommand);
        }

        this.addCommand(this.removePhotoCommand);
        this.addCommand(this.backCommand);
    }

    final public String getTitle() {
        return Strings.actions;
    }

    /**
     * The action key behaves like select.
     */
    final public void onAction() {
        this.onSelect();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("kg");
    }

    public void keyPressed(int keyCode) {
        // Key events go to MultiME first. The __ methods pass them on to the base screen's
        // handlers.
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

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("kg");
    }
}
