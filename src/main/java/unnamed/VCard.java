/*
 * Holds a fetched vcard-temp card as an XML tree and reads or writes ten fields at fixed element
 * paths inside it. show sends an iq get with a new VCard as the result listener. onEvent takes the
 * returned vCard element as the card and decodes its photo, and onDone then shows the fields
 * read-only or hands the object to ProfileEditScreen. getField and setField walk the tree through
 * find, and build puts the current photo back before the card is published.
 */
package unnamed;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import multime.MultiME;
import multime.misc.PublicKeys;

/**
 * A vCard (vcard-temp) as fetched from the server: the fields the profile editor edits, each at its
 * place in the card (the other elements are kept as they came), and the photo. show fetches a card
 * and, once it arrives, shows it read-only or opens it in the profile editor.
 */
public final class VCard implements ResultListener {
    /**
     * LABELS and PATHS are parallel: index i names and locates the same field, and getFieldCount,
     * getField, setField and the read-only view all use these indices.
     */
    private static final String[] LABELS = {"Full name", "Nickname", "Birthday", "E-mail", "Phone", "Web page",
            "Organization", "City", "Country", "About"};
    private static final String[] PATHS = {"FN", "NICKNAME", "BDAY", "EMAIL/USERID", "TEL/NUMBER", "URL",
            "ORG/ORGNAME", "ADR/LOCALITY", "ADR/CTRY", "DESC"};
    /**
     * Filled from LABELS in the static block, so it lists the labels in field index order.
     */
    public static Vector fieldLabels = new Vector();

    /** The JID the card belongs to; address is the same as an xmpp: URI. */
    public String source;
    public String address;
    public byte[] photo;
    /** Whether photo is set; photoChanged brings it up to date. */
    public boolean hasPhoto;
    /**
     * Starts as an empty vCard element so getField and setField work before any reply arrives;
     * onEvent replaces it with the server's element when the reply holds one.
     */
    private XmlElement card = new XmlElement("vCard", null, null);
    private final String title;

    static {
        MultiME.classLoaded("ya");
        for (int i = 0; i < LABELS.length; i++) {
            fieldLabels.addElement(LABELS[i]);
        }
    }

    private VCard(String jid, String title) {
        this.source = jid;
        this.address = "xmpp:" + jid;
        this.title = title;
        card.setNamespace("vcard-temp");
    }

    /**
     * Fetches the vCard of jid and shows it read-only under title; with title null the card is
     * opened in the profile editor (ProfileEditScreen).
     */
    public static void show(String jid, String title) {
        XmlElement iq = new XmlElement("iq", null, null);
        iq.setType("get");
        iq.setAttribute("to", jid);
        iq.addNamespacedChild("vCard", "vcard-temp");
        AppContext.getInstance().connection.query(iq, new VCard(jid, title));
    }

    public static int getFieldCount() {
        return PATHS.length;
    }

    /** The field's text, or null where the card has none. */
    public String getField(int index) {
        XmlElement element = find(index, false);
        return element == null ? null : element.text;
    }

    /** Sets the field's text; null takes the field out of the card. */
    public void setField(int index, String value) {
        // Only a non-null value creates missing elements. With null, a missing path is left alone,
        // and an existing leaf is removed while its parent, such as EMAIL, stays.
        XmlElement element = find(index, value != null);
        if (value != null) {
            element.text = value;
        } else if (element != null) {
            element.parent.children.removeElement(element);
        }
    }

    /** The element at the field's path ("EMAIL/USERID"); with create, the missing ones are added. */
    private XmlElement find(int index, boolean create) {
        XmlElement element = card;
        String path = PATHS[index];
        // Each pass takes one path segment. For "EMAIL/USERID", the first pass takes "EMAIL" (end
        // 5); the next finds no '/' and takes "USERID" with end set to the length, 12. A missing
        // child without create ends the loop with null.
        for (int start = 0, end; element != null && start < path.length(); start = end + 1) {
            end = path.indexOf('/', start);
            if (end < 0) {
                end = path.length();
            }
            String name = path.substring(start, end);
            XmlElement child = element.getChild(name);
            element = child == null && create ? element.newChild(name, null) : child;
        }
        return element;
    }

    public void photoChanged() {
        hasPhoto = photo != null;
    }

    public void removePhoto() {
        photo = null;
        photoChanged();
    }

    /** The full name, or the JID where the card has none. */
    public String getName() {
        String name = getField(0);
        return name == null || name.length() == 0 ? source : name;
    }

    public String getPhotoExtension() {
        String type = getPhotoType();
        // For example, a gif photo gives ".gif" and a jpeg one gives ".jpg". photo must not be
        // null here.
        return "." + (type.equals("jpeg") ? "jpg" : type);
    }

    /** The image type by the photo's first bytes: png, gif, or else jpeg. */
    private String getPhotoType() {
        // PNG is tested from byte 1 and GIF from byte 0; anything else, including an array too
        // short for either test, counts as jpeg.
        if (photo.length > 3 && photo[1] == 'P' && photo[2] == 'N' && photo[3] == 'G') {
            return "png";
        }
        return photo.length > 2 && photo[0] == 'G' && photo[1] == 'I' && photo[2] == 'F' ? "gif" : "jpeg";
    }

    /** The card to publish, with the photo as it is now (or none). */
    public XmlElement build() {
        // Any old PHOTO element is removed first so the card never carries two, and the new one
        // goes at the end. The card itself is changed and returned, not a copy.
        XmlElement old = card.getChild("PHOTO");
        if (old != null) {
            card.children.removeElement(old);
        }
        if (photo != null) {
            XmlElement element = card.newChild("PHOTO", null);
            element.newChild("TYPE", "image/" + getPhotoType());
            element.newChild("BINVAL", Base64.encode(photo));
        }
        return card;
    }

    public int onEvent(XmlElement result) {
        XmlElement found = result.findChild("vCard", "vcard-temp");
        // Without a vCard in the reply, the current card is kept, which on a fresh object is the
        // empty one.
        if (found != null) {
            card = found;
        }
        // The photo comes from PHOTO/BINVAL; a card without one leaves photo null, and
        // photoChanged keeps hasPhoto in step.
        XmlElement value = card.getChild("PHOTO") == null ? null : card.getChild("PHOTO").getChild("BINVAL");
        photo = value == null ? null : Base64.decode(value.getText());
        photoChanged();
        return 0;
    }

    public void onDone() {
        RosterScreen main = AppContext.getInstance().mainScreen;
        // A null title is the editor route chosen in show, and the editor receives this object
        // with its fields and photo.
        if (title == null) {
            new ProfileEditScreen(main.display, main, this);
            return;
        }
        class View extends BaseScreen implements PublicKeys {
            View() {
                super(main.display, main.display.getCurrent(), VCard.this.title);
            }

            static {
                MultiME.classLoaded("ye");
            }

            /** Every line of the card takes the focus in turn, so Up and Down scroll through the whole card. */
            protected void moveFocus(int step) {
                // Steps that would leave the item range are ignored, so the focus stops at the
                // first and last line.
                if (focusIndex + step >= 0 && focusIndex + step < items.size()) {
                    setFocus(focusIndex + step);
                }
            }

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

            public static void staticClinitSuperClone() {
                MultiME.classLoaded("ye");
            }

            public static void staticSuperCleaningRoutine() {
            }
        }
        BaseScreen view = new View();
        // Only the fields the card holds are listed, in index order, each showing its label and
        // text.
        for (int i = 0; i < PATHS.length; i++) {
            if (getField(i) != null) {
                view.items.addElement(new LabelValueItem(LABELS[i], getField(i), false));
            }
        }
        if (hasPhoto) {
            try {
                // createImage throws on bytes it cannot read as an image, and the view then shows
                // the photoError text in place of the picture.
                view.items.addElement(new ImageItem(Image.createImage(photo, 0, photo.length), ""));
            } catch (Exception e) {
                view.items.addElement(new TextItem(Strings.photoError, false));
            }
        }
        view.show(main.display);
    }

    /** A card the server does not have (item-not-found) is shown empty; other errors are shown. */
    public void onError(Exception e) {
        // Runs onEvent with an empty element and then onDone. onDone must come second, because it
        // reads the card and the photo that onEvent prepares.
        if (e.getMessage().indexOf("item-not-found") >= 0) {
            onEvent(new XmlElement());
            onDone();
        } else {
            AppContext.getInstance().mainScreen.showError(e.getMessage());
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ya");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
