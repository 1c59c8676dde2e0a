/*
 * Reads, deletes and appends messages in the record store named "messages" plus a number. The
 * constructor opens the store and lists its record ids in ascending order, so an index passed to
 * get or remove is a position in that list. flush closes the handle. save opens its own handle and
 * does not update any open instance's list. Each record holds an int type, a UTF contact, a flag
 * followed by an optional UTF subject, and a UTF body.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;

import multime.MultiME;

/**
 * Stored messages (such as the chat templates), one record each in the record store "messages"
 * plus the store's number, oldest first. An instance keeps the store open until flush.
 */
public final class MessageStore {
    private RecordStore store;
    // The record ids in ascending order.
    private final Vector ids = new Vector();

    static {
        MultiME.classLoaded("xd");
    }

    public MessageStore(int storeIndex) {
        try {
            store = RecordStore.openRecordStore("messages" + storeIndex, true);
            // If opening or enumerating throws, the error is only printed; ids keeps what was read
            // so far, and size can be 0.
            RecordEnumeration records = store.enumerateRecords(null, null, false);
            while (records.hasNextElement()) {
                int id = records.nextRecordId();
                int at = 0;
                // The enumeration has no set order, so each id is inserted before the first larger
                // one. For example, ids 5, 2, 9 give [2, 5, 9].
                while (at < ids.size() && ((Integer) ids.elementAt(at)).intValue() < id) {
                    at++;
                }
                ids.insertElementAt(new Integer(id), at);
            }
            records.destroy();
        } catch (Exception e) {
            MultiME.out.println("messages not read: " + e);
        }
    }

    public int size() {
        return ids.size();
    }

    public Message get(int index) {
        try {
            // An index out of range or an unreadable record returns null instead of throwing. A
            // contact or body saved as null reads back as "".
            DataInputStream in = new DataInputStream(new ByteArrayInputStream(store.getRecord(id(index))));
            int type = in.readInt();
            String contact = in.readUTF();
            String subject = in.readBoolean() ? in.readUTF() : null;
            return new Message(type, contact, subject, in.readUTF());
        } catch (Exception e) {
            return null;
        }
    }

    public void remove(int index) {
        try {
            // ids shrinks only after the delete succeeds, so a failed delete keeps index and
            // record matched. After a success, later indexes move down by one.
            store.deleteRecord(id(index));
            ids.removeElementAt(index);
        } catch (Exception e) {
            MultiME.out.println("message not removed: " + e);
        }
    }

    /** Closes the store; what remove did is already written. */
    public void flush() {
        try {
            store.closeRecordStore();
        } catch (Exception e) {
        }
    }

    /** Adds the message at the end of the store. */
    public static void save(Message message, int storeIndex) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(bytes);
            out.writeInt(message.type);
            // writeUTF needs a string, so a null contact or body is written as "". Only the
            // subject keeps null, through the flag written before it.
            out.writeUTF(message.contact == null ? "" : message.contact);
            out.writeBoolean(message.subject != null);
            if (message.subject != null) {
                out.writeUTF(message.subject);
            }
            out.writeUTF(message.body == null ? "" : message.body);
            byte[] data = bytes.toByteArray();
            RecordStore store = RecordStore.openRecordStore("messages" + storeIndex, true);
            store.addRecord(data, 0, data.length);
            store.closeRecordStore();
        } catch (Exception e) {
            MultiME.out.println("message not saved: " + e);
        }
    }

    private int id(int index) {
        return ((Integer) ids.elementAt(index)).intValue();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("xd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
