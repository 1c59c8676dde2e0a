/*
 * Keeps Asn1Encodable items in insertion order inside a Vector, appended by add and read back by
 * position.
 */
package unnamed;

import java.util.Vector;

import multime.MultiME;

public class EncodableList {

    private Vector elements = new Vector();

    public final void add(Asn1Encodable element) {
        this.elements.addElement(element);
    }

    /**
     * An index outside 0 to size()-1 makes Vector throw ArrayIndexOutOfBoundsException.
     */
    public final Asn1Encodable get(int index) {
        return (Asn1Encodable)this.elements.elementAt(index);
    }

    public final int size() {
        return this.elements.size();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("kd");
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("kd");
    }
}
