/*
 * Copies the template messages of the TEMPLATES store to and from messages.dat. Both directions
 * use one record layout: a count, then for each message its type, its contact, a flag telling
 * whether a subject follows, the subject if there is one, and the body. read parses the whole
 * stream before touching the store. It then clears the store unless append is set, and saves each
 * parsed message.
 */
package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import multime.MultiME;

/**
 * Imports (mode 0) or exports (mode 1, as messages.dat) the stored messages (the chat templates,
 * TemplatesScreen). An import replaces them, or with append adds to them.
 */
public final class TemplateTransfer extends DataTransfer {
    private final boolean append;

    static {
        MultiME.classLoaded("sm");
    }

    public TemplateTransfer(String path, int mode, boolean append) {
        // Set before transfer is called so that append already holds its value if read runs during
        // that call.
        this.append = append;
        transfer(path, mode, "messages.dat");
    }

    protected void read(DataInputStream in) throws IOException {
        // Collecting every message first means a stream that ends early throws before any stored
        // template is removed.
        Vector messages = new Vector();
        for (int n = in.readInt(); n > 0; n--) {
            int type = in.readInt();
            String contact = in.readUTF();
            String subject = in.readBoolean() ? in.readUTF() : null;
            messages.addElement(new Message(type, contact, subject, in.readUTF()));
        }
        MessageStore store = new MessageStore(TemplatesScreen.TEMPLATES);
        while (!append && store.size() > 0) {
            store.remove(0);
        }
        for (int i = 0; i < messages.size(); i++) {
            MessageStore.save((Message) messages.elementAt(i), TemplatesScreen.TEMPLATES);
        }
        store.flush();
    }

    protected void write(DataOutputStream out) throws IOException {
        MessageStore store = new MessageStore(TemplatesScreen.TEMPLATES);
        out.writeInt(store.size());
        for (int i = 0; i < store.size(); i++) {
            Message message = store.get(i);
            out.writeInt(message.type);
            out.writeUTF(message.contact);
            // The flag lets read tell a missing subject (null) apart from an empty one.
            out.writeBoolean(message.subject != null);
            if (message.subject != null) {
                out.writeUTF(message.subject);
            }
            out.writeUTF(message.body);
        }
        store.flush();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("sm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
