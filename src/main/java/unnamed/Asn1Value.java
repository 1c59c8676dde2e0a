/*
 * Implements equals once for every value type. The same object is equal, an object that isn't an
 * encodable is not, and any encodable is first reduced to its primitive and handed to isEqualTo.
 */
package unnamed;

import multime.MultiME;

/**
 * A primitive whose equality is one typed hook, isEqualTo, fed with the other side's primitive.
 */
public abstract class Asn1Value extends Asn1Primitive {
    static {
        MultiME.classLoaded("wb");
    }

    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        return o instanceof Asn1Encodable && isEqualTo(((Asn1Encodable)o).toPrimitive());
    }

    public abstract boolean isEqualTo(Asn1Primitive other);

    public abstract int hashCode();

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
