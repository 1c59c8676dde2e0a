/*
 * Keeps one shared list of six StatusEntry objects, created in code order so that a status's code
 * is also its position in entries. load adds the fixed names first and then overlays the saved
 * texts, priorities and auto-reply settings from the "status" record. save serialises the same
 * fields in the same order. read and write must stay mirror images, field for field.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * The statuses a user can choose, indexed by their code, kept in the record store "status".
 */
public final class StatusList {
    /**
     * The array order defines the codes: position 2 is code 2.
     */
    private static final String[] NAMES = {"Online", "Free for chat", "Away", "Not available", "Do not disturb", "Offline"};
    private static StatusList instance;

    public Vector entries = new Vector();

    static {
        MultiME.classLoaded("zi");
    }

    /**
     * Synchronized so two threads cannot both create and load an instance. StatusListScreen does
     * its work on a background thread.
     */
    public static synchronized StatusList getInstance() {
        if (instance == null) {
            instance = new StatusList();
            instance.load();
        }
        return instance;
    }

    public StatusEntry get(int code) {
        // Works because code n sits at position n. Code 6 or a negative code throws.
        return (StatusEntry) entries.elementAt(code);
    }

    private void load() {
        for (int code = 0; code < NAMES.length; code++) {
            entries.addElement(new StatusEntry(code, NAMES[code]));
        }
        // Defaults go in first, so a missing or short record still leaves all six entries.
        byte[] data = RecordStorage.load("status");
        try {
            if (data != null) {
                // If the data ends early, read throws part way through, leaving earlier entries
                // updated and later ones at their defaults.
                read(new DataInputStream(new ByteArrayInputStream(data)));
            }
        } catch (Exception e) {
            // A missing record leaves the defaults.
        }
    }

    /** Reads the texts of each status, as write wrote them. */
    public void read(DataInputStream in) throws java.io.IOException {
        // Loops over the current entry count, so the record must have been written with the same
        // number of entries.
        for (int code = 0; code < entries.size(); code++) {
            StatusEntry entry = get(code);
            entry.text = in.readUTF();
            entry.priority = in.readInt();
            entry.autoReply = in.readUTF();
            entry.autoReplyOption = in.readBoolean();
        }
    }

    public void write(DataOutputStream out) throws java.io.IOException {
        // Each entry writes a UTF text, an int priority, a UTF auto-reply and a boolean option,
        // and all six go into one record.
        for (int code = 0; code < entries.size(); code++) {
            StatusEntry entry = get(code);
            out.writeUTF(entry.text);
            out.writeInt(entry.priority);
            out.writeUTF(entry.autoReply);
            out.writeBoolean(entry.autoReplyOption);
        }
    }

    public void save() {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            write(new DataOutputStream(bytes));
            RecordStorage.save("status", bytes.toByteArray());
        } catch (java.io.IOException e) {
            MultiME.out.println("status list not saved: " + e);
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zi");
    }

    public static void staticSuperCleaningRoutine() {
        // The next getInstance builds a fresh list and reloads it from storage.
        instance = null;
    }
}
