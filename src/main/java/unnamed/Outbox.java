/*
 * Sends queued files one at a time on a single worker thread. add queues a FileInfo, and start
 * supplies the connection and launches the thread if none is running. run takes transfers in order
 * through next() until none are left. For each one, send offers the file, opens an in-band stream,
 * sends blocks and closes. Every iq goes through ask, which blocks the worker until onDone or
 * onError, called from the connection, wakes it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * The outgoing file transfers. One thread sends them in turn: the offer, then, once the peer
 * accepts, the bytes in in-band blocks and the close, each waiting for its acknowledgement.
 */
public final class Outbox implements Runnable, ResultListener {
    private static final int BLOCK = 4096;
    /**
     * The one shared instance. staticSuperCleaningRoutine clears it, and the next get() creates a
     * fresh one.
     */
    private static Outbox instance;
    /** Every transfer queued, sent or failed, for the progress screen. */
    public Vector transfers = new Vector();
    /**
     * The position of the first transfer not yet taken. Finished entries are never removed, so the
     * list keeps its history for display.
     */
    private int next;
    /**
     * Cleared by next() under the same lock as the empty check. A start() that comes after this
     * therefore sees false and launches a new thread.
     */
    private boolean running;
    private XmppConnection connection;
    private boolean answered;
    private Exception failure;

    static {
        MultiME.classLoaded("tb");
    }

    public static Outbox get() {
        if (instance == null) {
            instance = new Outbox();
        }
        return instance;
    }

    public synchronized void add(FileInfo info) {
        transfers.addElement(info);
    }

    /** Sends what is queued over the connection, on the sending thread. */
    public synchronized void start(XmppConnection connection) {
        // While a thread is running, this only swaps the connection; later asks use the new one.
        this.connection = connection;
        if (!running) {
            running = true;
            new Thread(this).start();
        }
    }

    private synchronized FileInfo next() {
        if (next < transfers.size()) {
            return (FileInfo) transfers.elementAt(next++);
        }
        running = false;
        return null;
    }

    public void run() {
        for (FileInfo info; (info = next()) != null; ) {
            send(info);
            BaseCanvas.repaintRequested = true;
        }
    }

    private void send(FileInfo info) {
        FileStore file = FileStore.open(info.path);
        InputStream in = null;
        try {
            in = file.openInputStream();
            info.size = file.getSize();
            // The offer is a stream-initiation iq with the file name, size and optional
            // description, plus a form that lists in-band as the only stream method. A refusal
            // from the peer surfaces as an exception from ask.
            XmlElement si = request(info, "si", FileInfo.SI);
            si.setAttribute("mime-type", "application/octet-stream");
            si.setAttribute("profile", FileInfo.PROFILE);
            XmlElement offer = si.addNamespacedChild("file", FileInfo.PROFILE);
            offer.setAttribute("name", info.name);
            offer.setAttribute("size", String.valueOf(info.size));
            if (info.description != null && info.description.length() > 0) {
                offer.newChild("desc", info.description);
            }
            XmlElement field = FileInfo.streamMethod(si, "form");
            field.setAttribute("type", "list-single");
            field.newChild("option", null).newChild("value", FileInfo.IBB);
            ask(si);
            // null while the transfer is in progress; it becomes Strings.fileSent or an error text
            // afterwards.
            info.state = null;
            XmlElement open = request(info, "open", FileInfo.IBB);
            open.setAttribute("block-size", String.valueOf(BLOCK));
            open.setAttribute("stanza", "iq");
            ask(open);
            byte[] block = new byte[BLOCK];
            // seq wraps from 65535 to 0. Each read is copied into an array of exactly n bytes, so
            // a short last block is not padded. The next block is read only after the previous one
            // is acknowledged.
            for (int n, seq = 0; (n = in.read(block)) > 0; seq = (seq + 1) & 0xffff) {
                byte[] data = new byte[n];
                System.arraycopy(block, 0, data, 0, n);
                XmlElement blockData = request(info, "data", FileInfo.IBB);
                blockData.setAttribute("seq", String.valueOf(seq));
                blockData.text = Base64.encode(data);
                ask(blockData);
                info.done += n;
                BaseCanvas.repaintRequested = true;
            }
            ask(request(info, "close", FileInfo.IBB));
            info.state = Strings.fileSent;
        } catch (Exception e) {
            // An error whose message is "forbidden" is shown as Strings.fileRefused. Any other
            // error shows its message, or its toString when it has no message.
            String message = e.getMessage() == null ? e.toString() : e.getMessage();
            info.state = message.equals("forbidden") ? Strings.fileRefused : message;
        }
        // Runs after success and after failure alike. Close errors are ignored so the thread can
        // move on to the next transfer.
        try {
            if (in != null) {
                in.close();
            }
            file.close();
        } catch (IOException e) {
        }
    }

    /** A child of a new iq set to the peer, carrying the stream id. */
    private static XmlElement request(FileInfo info, String name, String namespace) {
        XmlElement iq = new XmlElement("iq", null, null);
        iq.setType("set");
        iq.setAttribute("to", info.peer);
        XmlElement child = iq.addNamespacedChild(name, namespace);
        // The si element carries the stream id as "id", while open, data and close carry it as
        // "sid"; both use info.sid.
        child.setAttribute(name.equals("si") ? "id" : "sid", info.sid);
        return child;
    }

    /** Sends the child's iq and waits for the answer; an error answer or a lost connection throws. */
    private synchronized void ask(XmlElement child) throws Exception {
        // The flags are reset before sending so an earlier answer is not taken for this one.
        // wait(1000) releases the lock, which lets onDone or onError get in. It also rechecks the
        // connection every second, so a dropped link ends the wait unanswered and throws
        // ProtocolIOException.
        answered = false;
        failure = null;
        connection.query(child.parent, this);
        while (!answered && connection.isConnected()) {
            wait(1000);
        }
        if (failure != null) {
            throw failure;
        }
        if (!answered) {
            throw new ProtocolIOException(Strings.error);
        }
    }

    public int onEvent(XmlElement result) {
        return 0;
    }

    public synchronized void onDone() {
        answered = true;
        notifyAll();
    }

    public synchronized void onError(Exception e) {
        // failure is set before answered, so a woken ask rethrows this exception rather than
        // treating the reply as success.
        failure = e;
        answered = true;
        notifyAll();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("tb");
    }

    public static void staticSuperCleaningRoutine() {
        instance = null;
    }
}
