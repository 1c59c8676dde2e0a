/*
 * Turns a UTF-8 character stream into XmlElement trees, one top-level element per call to next.
 * The field last carries the most recently read character between next, readName and
 * readAttributes, and readAttributes also uses it to report whether the tag ended with '/'.
 * Declarations, comments and the stream:stream open tag are skipped, so each stanza inside the
 * stream comes out as a top-level element. Text between tags is entity-decoded and appended to the
 * open element.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.Vector;

import multime.MultiME;

/**
 * Reads an XMPP stream: skips the declaration and the stream's own open tag, and returns each
 * top-level element (stanza) whole.
 */
public final class XmlReader {
    /**
     * Paired by index with the replacement characters in decode, so both must keep the same order.
     */
    private static final String[] ENTITIES = {"lt", "gt", "amp", "quot", "apos"};
    private final Reader in;
    /**
     * The last character read, or -1 at end of stream. read keeps it current, and readAttributes
     * overwrites it with '/' or '>'.
     */
    private int last;

    static {
        MultiME.classLoaded("zf");
    }

    public XmlReader(InputStream stream) throws IOException {
        this.in = new InputStreamReader(stream, "UTF-8");
    }

    /**
     * Returns the next stanza, or null when the stream ends.
     */
    public XmlElement next() throws IOException {
        // The element still open; following its parent links leads back to the stanza's root.
        XmlElement current = null;
        StringBuffer text = new StringBuffer();
        for (int c = read(); c >= 0; c = read()) {
            if (c != '<') {
                text.append((char) c);
                continue;
            }
            // Text is kept only inside an open element, so text between stanzas, such as
            // whitespace, is dropped when the buffer is cleared.
            if (current != null && text.length() > 0) {
                String value = decode(text.toString());
                current.text = current.text == null ? value : current.text + value;
            }
            text.setLength(0);
            c = read();
            if (c == '?' || c == '!') {
                while (c >= 0 && c != '>') {
                    c = read();
                }
            } else if (c == '/') {
                while (c >= 0 && c != '>') {
                    c = read();
                }
                // A closing tag with nothing open, such as the stream's own closing tag, ends the
                // stream for the caller.
                if (current == null) {
                    return null;
                }
                XmlElement done = current;
                // Closing the root returns the finished stanza; closing a child moves back up to
                // its parent.
                if ((current = current.parent) == null) {
                    return done;
                }
            } else {
                // The character after '<' is already the first character of the name, so it goes
                // into the buffer before readName adds the rest.
                text.append((char) c);
                readName(text);
                String name = text.toString();
                text.setLength(0);
                Vector attributes = readAttributes();
                // The stream's open tag is not closed until the session ends, so it is skipped
                // rather than made current, and the stanzas inside it close back to a null
                // current.
                if (name.equals("stream:stream")) {
                    continue;
                }
                XmlElement element = new XmlElement(name, current, attributes);
                if (current != null) {
                    current.addChild(element);
                }
                // An empty element (last is '/') never becomes current. At the top level it is the
                // whole stanza.
                if (last != '/') {
                    current = element;
                } else if (current == null) {
                    return element;
                }
            }
        }
        return null;
    }

    private int read() throws IOException {
        return last = in.read();
    }

    private void readName(StringBuffer name) throws IOException {
        // The name ends at whitespace, '>', '/' or '=', and that terminator is left in last for
        // the caller.
        for (int c = read(); c > ' ' && c != '>' && c != '/' && c != '='; c = read()) {
            name.append((char) c);
        }
    }

    /** Reads up to the tag's '>'; `last` is '/' for an empty element. */
    private Vector readAttributes() throws IOException {
        Vector attributes = null;
        boolean empty = false;
        // Starts from the terminator readName left in last. For x='1'/>, the loop reads the name
        // x, skips to the quote, collects 1 up to the matching quote, then sees '/' (empty becomes
        // true) and stops at '>'.
        for (int c = last; c >= 0 && c != '>'; ) {
            if (c <= ' ' || c == '/') {
                empty = c == '/';
                c = read();
                continue;
            }
            StringBuffer name = new StringBuffer().append((char) c);
            readName(name);
            while (last != '"' && last != '\'') {
                read();
            }
            int quote = last;
            StringBuffer value = new StringBuffer();
            for (c = read(); c >= 0 && c != quote; c = read()) {
                value.append((char) c);
            }
            if (attributes == null) {
                attributes = new Vector();
            }
            attributes.addElement(name.toString());
            attributes.addElement(decode(value.toString()));
            c = read();
        }
        // Overwrites last so that next can test it for '/' to tell an empty element.
        last = empty ? '/' : '>';
        return attributes;
    }

    /** Replaces the five named entities and numeric character references. */
    public static String decode(String text) {
        // With no '&' at all, the same string is returned unchanged.
        int amp = text.indexOf('&');
        if (amp < 0) {
            return text;
        }
        StringBuffer out = new StringBuffer(text.length());
        int start = 0;
        for (; amp >= 0; amp = text.indexOf('&', start)) {
            int end = text.indexOf(';', amp);
            // An '&' with no later ';' ends the scan, and the rest from start is appended as it
            // is.
            if (end < 0) {
                break;
            }
            out.append(text.substring(start, amp));
            String entity = text.substring(amp + 1, end);
            if (entity.startsWith("#x")) {
                // A numeric reference becomes one char: &#x41; and &#65; both give 'A'.
                out.append((char) Integer.parseInt(entity.substring(2), 16));
            } else if (entity.startsWith("#")) {
                out.append((char) Integer.parseInt(entity.substring(1)));
            } else {
                // A name that is not among the five turns into a lone '&', and its name and ';'
                // are dropped.
                char c = '&';
                for (int e = 0; e < ENTITIES.length; e++) {
                    if (ENTITIES[e].equals(entity)) {
                        c = "<>&\"'".charAt(e);
                    }
                }
                out.append(c);
            }
            // start moves past the ';', so both the next search and the final tail begin after the
            // reference.
            start = end + 1;
        }
        return out.append(text.substring(start)).toString();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("zf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
