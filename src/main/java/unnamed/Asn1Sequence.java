/*
 * Keeps its elements in the protected vector seq, which subclasses fill. Comparing and hashing
 * turn each element into its primitive first, so a wrapped value and its primitive count as the
 * same element.
 */
package unnamed;

import java.util.Enumeration;
import java.util.Vector;

import multime.MultiME;

/**
 * ASN.1 SEQUENCE: an ordered list of encodables, equal element by element.
 */
public abstract class Asn1Sequence extends Asn1Value {
    static {
        MultiME.classLoaded("we");
    }

    protected Vector seq = new Vector();

    public int size() {
        return seq.size();
    }

    public Asn1Encodable getObjectAt(int index) {
        return (Asn1Encodable)seq.elementAt(index);
    }

    public Enumeration getObjects() {
        return seq.elements();
    }

    public boolean isEqualTo(Asn1Primitive other) {
        if (!(other instanceof Asn1Sequence) || ((Asn1Sequence)other).size() != size()) {
            return false;
        }
        for (int i = 0; i < size(); i++) {
            // Position matters: two sequences holding the same elements in a different order are
            // unequal.
            if (!getObjectAt(i).toPrimitive().equals(((Asn1Sequence)other).getObjectAt(i).toPrimitive())) {
                return false;
            }
        }
        return true;
    }

    public int hashCode() {
        int hash = size();
        for (int i = 0; i < size(); i++) {
            // Starts from the size and mixes each element in order: two elements with hashes a and
            // b give ((2*17)^a)*17^b.
            hash = hash * 17 ^ getObjectAt(i).toPrimitive().hashCode();
        }
        return hash;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("we");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
