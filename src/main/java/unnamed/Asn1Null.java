/*
 * Makes all NULL values interchangeable: equality tests only the other side's type, and every
 * instance hashes to the same constant, so hash tables and equals agree.
 */
package unnamed;

import multime.MultiME;

/**
 * ASN.1 NULL: every NULL equals every other.
 */
public abstract class Asn1Null extends Asn1Value {
    static {
        MultiME.classLoaded("wj");
    }

    public boolean isEqualTo(Asn1Primitive other) {
        return other instanceof Asn1Null;
    }

    public int hashCode() {
        return -1;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
