/*
 * Holds one status code with its fixed display name and the user-editable status text, priority
 * and auto-reply settings that StatusList reads and writes. toString shows the name alone, or the
 * name and the text together, as in "Away: lunch".
 */
package unnamed;

import multime.MultiME;

/**
 * One status of the status list: the presence code it sends and the texts that go with it.
 */
public final class StatusEntry extends ListEntry {
    // 0 online, 1 chat, 2 away, 3 xa, 4 dnd, 5 offline; below 5 an auto-reply may answer messages.
    public int code;
    public String name;
    /**
     * Starts empty so toString and writeUTF never meet null.
     */
    public String text = "";
    public int priority;
    public String autoReply = "";
    public boolean autoReplyOption;

    static {
        MultiME.classLoaded("zh");
    }

    public StatusEntry(int code, String name) {
        this.code = code;
        this.name = name;
    }

    public String toString() {
        return text.length() == 0 ? name : name + ": " + text;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
