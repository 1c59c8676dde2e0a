/*
 * Tracks one file transfer and handles its XMPP side. receive is the entry point for incoming iq
 * sets: an offer becomes a FileInfo shown in FileTransferForm, whose answer calls save or cancel.
 * save opens the target file and registers the transfer in accepted under its stream id, so later
 * in-band open, data and close iqs find it and append to out until close releases the file.
 * Failures drop the transfer from accepted and answer with a cancel-type error.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;
import java.util.Hashtable;

import multime.MultiME;

/**
 * One file transfer (XEP-0096 stream initiation, bytes in-band per XEP-0047). Outgoing ones wait
 * in the Outbox; an incoming offer is answered with save (accept: the data goes into recvPath +
 * name) or cancel (refuse).
 */
public final class FileInfo {
    static final String SI = "http://jabber.org/protocol/si";
    static final String PROFILE = "http://jabber.org/protocol/si/profile/file-transfer";
    static final String IBB = "http://jabber.org/protocol/ibb";
    // The accepted incoming transfers by stream id.
    private static Hashtable accepted = new Hashtable();

    /** The full JID of the other side. */
    public String peer;
    /** The stream id. */
    public String sid;
    /** The file to send, as a device path. */
    public String path;
    public String description;
    public boolean incoming;
    /** The offer iq of an incoming transfer. */
    public XmlElement offer;
    public String name;
    public long size;
    public String recvPath;
    public String sender;
    public String receiver;
    /** The bytes moved so far. */
    public long done;
    /** What the transfer shows: waiting, sent, refused or an error; null while the bytes move. */
    public String state = Strings.fileWaiting;
    private XmppConnection connection;
    private FileStore file;
    private OutputStream out;

    static {
        MultiME.classLoaded("ta");
    }

    /** The path of an outgoing file, or the offered name of an incoming one. */
    public FileInfo(String peer, String sid, String path, String description, boolean incoming, XmlElement offer) {
        this.peer = peer;
        this.sid = sid;
        this.path = path;
        this.description = description;
        this.incoming = incoming;
        this.offer = offer;
        // Keeps what follows the last '/'; with no '/' present, lastIndexOf gives -1 and the whole
        // path becomes the name.
        this.name = path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * Takes an iq set that belongs to a transfer: an offer opens FileTransferForm, the in-band
     * open, data and close of an accepted one are written and acknowledged. False for others.
     */
    static boolean receive(XmppConnection connection, XmlElement iq) {
        XmlElement si = iq.findChild("si", SI);
        // An offer is an si element carrying a file element of the file-transfer profile; any
        // other iq falls through to the in-band checks below.
        XmlElement offered = si == null ? null : si.findChild("file", PROFILE);
        if (offered != null) {
            FileInfo info = new FileInfo(iq.getAttribute("from"), si.getAttribute("id"), offered.getAttribute("name"),
                    offered.getChildText("desc"), true, iq);
            info.connection = connection;
            // The size attribute must be present and numeric, otherwise Long.parseLong throws
            // NumberFormatException out of receive.
            info.size = Long.parseLong(offered.getAttribute("size"));
            info.sender = info.peer;
            info.receiver = iq.getAttribute("to");
            // The default target folder is the first device root; listRoots must return at least
            // one, or elementAt(0) throws.
            info.recvPath = (String) FileStore.open("").listRoots().elementAt(0);
            RosterScreen main = AppContext.getInstance().mainScreen;
            SoundSettings.play(6);
            new FileTransferForm(main.display, main, info);
            return true;
        }
        // Any child in the in-band namespace counts, whatever its name. Its sid must name a
        // transfer that save registered, otherwise receive returns false.
        XmlElement ibb = iq.findChild(null, IBB);
        FileInfo info = ibb == null ? null : (FileInfo) accepted.get(ibb.getAttribute("sid"));
        if (info == null) {
            return false;
        }
        try {
            // An open element is neither data nor close, so it only gets the result reply. Data is
            // Base64-decoded and appended, and done counts the decoded bytes.
            if (ibb.getName().equals("data")) {
                byte[] data = Base64.decode(ibb.getText());
                info.out.write(data);
                info.done += data.length;
            } else if (ibb.getName().equals("close")) {
                // The transfer is removed first, so later iqs with this sid return false.
                accepted.remove(info.sid);
                info.out.close();
                info.file.close();
            }
            connection.send(reply(iq, "result"));
        } catch (IOException e) {
            info.fail(iq, "internal-server-error");
        }
        return true;
    }

    /** Accepts the offer: the file recvPath + name is started empty and the bytes may come. */
    public void save() {
        try {
            file = FileStore.open(recvPath + name);
            out = file.openOutputStream();
        } catch (IOException e) {
            cancel();
            return;
        }
        // It is registered before the result goes out, so the peer's first in-band iq already
        // finds the transfer.
        accepted.put(sid, this);
        XmlElement result = reply(offer, "result");
        // The answer chooses in-band bytestreams: a submit form whose stream-method field has the
        // IBB namespace as its value.
        streamMethod(result.addNamespacedChild("si", SI), "submit").newChild("value", IBB);
        connection.send(result);
    }

    /** Refuses the offer. */
    public void cancel() {
        fail(offer, "forbidden");
    }

    private void fail(XmlElement iq, String condition) {
        accepted.remove(sid);
        XmlElement reply = reply(iq, "error");
        XmlElement error = reply.newChild("error", null);
        error.setType("cancel");
        error.addNamespacedChild(condition, "urn:ietf:params:xml:ns:xmpp-stanzas");
        connection.send(reply);
    }

    /**
     * The reply goes back to the sender and keeps the request's id, which is how the peer pairs
     * the answer with its iq.
     */
    private static XmlElement reply(XmlElement iq, String type) {
        XmlElement reply = new XmlElement("iq", null, null);
        reply.setType(type);
        reply.setAttribute("to", iq.getAttribute("from"));
        reply.setAttribute("id", iq.getAttribute("id"));
        return reply;
    }

    /** Adds the stream-method field of a feature negotiation form (offer) or answer (submit). */
    static XmlElement streamMethod(XmlElement si, String formType) {
        XmlElement form = si.addNamespacedChild("feature", "http://jabber.org/protocol/feature-neg").addNamespacedChild("x", "jabber:x:data");
        form.setType(formType);
        XmlElement field = form.newChild("field", null);
        field.setAttribute("var", "stream-method");
        return field;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ta");
    }

    public static void staticSuperCleaningRoutine() {
        // Forgets every registered transfer by giving accepted a fresh table.
        accepted = new Hashtable();
    }
}
