/*
 * Holds every label the user interface shows, each as a public static String. The fields are not
 * final, so any code can assign a new text at run time, such as a translation. Code that copies a
 * label when it is built keeps the old text: TemplatesScreen's MenuCommand fields and
 * TextEditorScreen's commands are examples. TextInput builds its commands on each edit, so it
 * picks up the current text. staticSuperCleaningRoutine does nothing, so assigned texts stay in
 * place.
 */
package unnamed;

import multime.MultiME;

/**
 * The labels of the user interface.
 */
public final class Strings {
    /**
     * Field names follow no single style and do not always match their text (ACCOUNT_INFO beside
     * send and noChange), so look a label up by its value and its callers rather than by its name.
     */
    public static String ACCOUNT_INFO = "Account info";
    public static String CONTACT_TITLE = "Contact";
    public static String BROWSE = "Browse";
    public static String NEW_GROUP = "New group";
    public static String DETAILS_HEADING = "Details";
    public static String GROUP_LABEL = "Group";
    public static String JID_LABEL = "JID";
    public static String FILE_LABEL = "File";
    public static String MESSAGE_LABEL = "Message";
    public static String NAME_LABEL = "Nickname";
    public static String NO_PRESET_DOMAIN = "None";
    public static String PRESET_DOMAIN_LABEL = "Server";
    public static String ASK_AUTHORIZATION_LABEL = "Ask for authorization";
    public static String SEND_FILE_TITLE = "Send file";
    public static String SEND_TO = "To:";
    public static String send = "Send";
    public static String DEFAULT_GROUP = "General";
    public static String noChange = "No change";
    public static String insertText = "Insert text";
    public static String actions = "Actions";
    public static String importExportTitle = "Import / export";
    public static String exportLabel = "Export";
    public static String subscription = "Subscription";
    public static String autoReply = "Auto-reply text";
    public static String autoReplyOption = "Auto-reply";
    public static String insertResource = "Insert resource";
    public static String keepDraft = "Keep draft";
    public static String setTopic = "Set topic";
    public static String back = "Back";
    public static String revoke = "Revoke";
    public static String otherFontTitle = "Other text";
    public static String clear = "Clear";
    public static String brightnessLabel = "Light";
    public static String browseFolder = "Browse folder";
    public static String incomingFile = "Incoming file";
    public static String fileName = "File name";
    public static String saveTo = "Save to";
    public static String from = "From";
    public static String cancelLabel = "Cancel";
    public static String request = "Request";
    public static String grant = "Grant";
    public static String conferenceLabel = "Room";
    public static String edit = "Edit";
    public static String editEntryTitle = "Edit entry";
    public static String emptyPhoto = "Photo is empty";
    public static String stripMarkup = "Strip markup";
    public static String encodeMarkup = "Encode markup";
    /**
     * to ("To") and SEND_TO ("To:") differ only by the colon, and each is its own field, so
     * setting one leaves the other as it is.
     */
    public static String to = "To";
    public static String size = "Size:";
    public static String action = "Action";
    public static String repeatLast = "Repeat last";
    public static String inviteTitle = "Invite";
    public static String labelFontTitle = "Item titles";
    public static String fontsTitle = "Fonts";
    public static String valueFontTitle = "Item values";
    public static String loadFromFile = "Load from file";
    public static String titleFontTitle = "Screen titles";
    public static String menu = "Menu";
    public static String messageHeader = "Messages";
    public static String activeLabel = "Active";
    public static String moodLabel = "Mood";
    public static String newEntryTitle = "New entry";
    public static String newHotKeyTitle = "New hot key";
    public static String noPhoto = "No photo";
    /**
     * ok and okLabel hold the same text but are separate fields. TextInput builds its OK command
     * from ok, so setting only okLabel leaves that button unchanged.
     */
    public static String ok = "OK";
    public static String okLabel = "OK";
    public static String importLabel = "Import";
    /**
     * The numbered options do not run in size order: optionOne is Medium, optionTwo Small and
     * optionThree Large. A list built in field-number order therefore reads Medium, Small, Large.
     */
    public static String optionOne = "Medium";
    public static String optionThree = "Large";
    public static String optionTwo = "Small";
    public static String optionsHeader = "Options";
    /**
     * photoError is the text VCard's read-only view shows in place of a photo whose bytes
     * Image.createImage cannot read.
     */
    public static String photoError = "Photo cannot be shown";
    public static String playLabel = "Play";
    public static String coloursHeader = "Colours";
    public static String hotKeysHeader = "Hot keys";
    public static String priority = "Priority";
    public static String profile = "Profile";
    public static String reasonLabel = "Reason";
    public static String removePhoto = "Remove photo";
    public static String resources = "Resources";
    /**
     * save and saveLabel hold the same text. TextEditorScreen takes its Save command from save, so
     * that is the field that reaches the editor.
     */
    public static String save = "Save";
    public static String saveLabel = "Save";
    public static String saveToFile = "Save to file";
    /**
     * select labels the command TemplatesScreen uses to insert a template, while edit and
     * newEntryTitle, further up, label its other two commands.
     */
    public static String select = "Select";
    public static String setDefault = "Set default";
    /**
     * soundsCaption and soundsTitle duplicate each other, as do colours and coloursHeader, and
     * hotKeys and hotKeysHeader. Each of these fields changes on its own.
     */
    public static String soundsCaption = "Sounds";
    public static String soundsTitle = "Sounds";
    public static String durationHeader = "Duration";
    /**
     * Each soundSlot label is a separate field numbered 1 to 9 in its name, so changing the text
     * of one slot leaves the others as they are.
     */
    public static String soundSlot1Label = "Message";
    public static String soundSlot2Label = "Chat message";
    public static String soundSlot3Label = "Contact online";
    public static String soundSlot4Label = "Contact offline";
    public static String soundSlot5Label = "Subscription";
    public static String soundSlot6Label = "File offer";
    public static String soundSlot7Label = "Connected";
    public static String soundSlot8Label = "Disconnected";
    public static String soundSlot9Label = "Error";
    public static String status = "Status";
    public static String statusHeader = "Status list";
    public static String statusText = "Status text";
    public static String takePhoto = "Take photo";
    public static String timeoutLabel = "Timeout";
    public static String toneLabel = "Tone";
    public static String view = "View";
    public static String volumeLabel = "Volume";
    public static String contacts = "Contacts";
    public static String sendStatus = "Send status";
    public static String error = "Error";
    public static String fileTransfers = "File transfers";
    public static String fileWaiting = "Waiting";
    public static String fileSent = "Sent";
    public static String fileRefused = "Refused";
    public static String write = "Write";
    public static String notConnected = "Not connected";
    public static String hotKeys = "Hot keys";
    public static String colours = "Colours";
    public static String joinRoom = "Join room";
    public static String addContact = "Add contact";
    public static String editContact = "Edit contact";
    public static String nick = "Nick";
    public static String inviteToRoom = "Invite to room";
    public static String noCamera = "No camera";

    static {
        // Runs once, when the class is first initialised; staticClinitSuperClone makes the same
        // call again each time it is invoked.
        MultiME.classLoaded("ua");
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ua");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
