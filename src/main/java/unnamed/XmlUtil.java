/*
 * Looks up an attribute in the flat Vector that XmlReader builds, where each name sits at an even
 * index and its value follows it.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public final class XmlUtil {
    static {
        MultiME.classLoaded("it");
    }

    /**
     * Returns the value stored after the name in a flat name, value list, or null.
     */
    public static String getAttributeValue(String name, Vector attributes) {
        if (attributes != null) {
            for (int i = 0; i < attributes.size(); i += 2) {
                // Steps by two so that only names are compared. The first match wins, and a null
                // list or a missing name gives null.
                if (attributes.elementAt(i).equals(name)) {
                    return (String) attributes.elementAt(i + 1);
                }
            }
        }
        return null;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("it");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
