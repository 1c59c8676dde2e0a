/*
 * Static helpers. encodeFileName makes any text usable as a file name, while escapeXml and decode
 * convert the five XML special characters to and from their entities.
 */
package unnamed;

import multime.MultiME;

/**
 * File names from any text, and the XML escaping of the history records.
 */
public final class PathUtil {
    private static final String SAFE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789@.-_";
    private static final String[] ENTITIES = {"&amp;", "&lt;", "&gt;", "&quot;", "&apos;"};
    private static final String SPECIAL = "&<>\"'";

    static {
        MultiME.classLoaded("xg");
    }

    /** Writes each character a file name cannot hold as %XX (%uXXXX above 0xFF), so names stay apart. */
    public static String encodeFileName(String name) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            if (SAFE.indexOf(c) >= 0) {
                buffer.append(c);
            } else {
                // OR-ing in a high bit and dropping the first hex digit pads the code to two or
                // four lower-case digits. A space becomes "%20" and char 0x263A becomes "%u263a".
                // '%' itself is encoded as "%25", so two different names never encode alike.
                String hex = Integer.toHexString(c | (c > 0xFF ? 0x10000 : 0x100)).substring(1);
                buffer.append(c > 0xFF ? "%u" : "%").append(hex);
            }
        }
        return buffer.toString();
    }

    /** Escapes the five XML special characters; null gives "". */
    public static String escapeXml(String text) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; text != null && i < text.length(); i++) {
            // SPECIAL and ENTITIES are parallel: the character at position i in SPECIAL is written
            // as ENTITIES[i].
            int special = SPECIAL.indexOf(text.charAt(i));
            if (special >= 0) {
                buffer.append(ENTITIES[special]);
            } else {
                buffer.append(text.charAt(i));
            }
        }
        return buffer.toString();
    }

    /** Undoes escapeXml. */
    public static String decode(String text) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < text.length(); i++) {
            int e = ENTITIES.length - 1;
            // After a match, i skips to the entity's last character. "&amp;lt;" therefore decodes
            // to "&lt;", not "<". Entities not in the table, such as "&#39;", stay as written.
            while (e >= 0 && !text.startsWith(ENTITIES[e], i)) {
                e--;
            }
            buffer.append(e < 0 ? text.charAt(i) : SPECIAL.charAt(e));
            i += e < 0 ? 0 : ENTITIES[e].length() - 1;
        }
        return buffer.toString();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("xg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
