package unnamed;

import multime.MultiME;

/**
 * Names for files.
 */
public final class PathUtil {
    static {
        MultiME.classLoaded("yd");
    }

    /** The name with every character other than letters, digits, '.', '-', '_' and '@' made '_'. */
    public static String encodeFileName(String name) {
        StringBuffer out = new StringBuffer(name.length());
        for (int i = 0; i < name.length(); i++) {
            char c = name.charAt(i);
            boolean plain = c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c >= '0' && c <= '9' || ".-_@".indexOf(c) >= 0;
            out.append(plain ? c : '_');
        }
        return out.toString();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("yd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
