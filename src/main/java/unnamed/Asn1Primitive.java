/*
 * Ends the chain of conversions: buildPrimitive returns the object itself, so conversion stops
 * here. Subclasses must write their own encoding, hash and equality.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * An ASN.1 object that writes itself; it is its own primitive.
 */
public abstract class Asn1Primitive extends AbstractEncodable {
    static {
        MultiME.classLoaded("wa");
    }

    public final Asn1Primitive buildPrimitive() {
        return this;
    }

    /**
     * Writes this value's encoding into the given DER stream.
     */
    public abstract void encode(DerOutputStream out) throws IOException;

    // AbstractEncodable's versions go through buildPrimitive(), which is this: each primitive defines its own.
    public abstract int hashCode();

    public abstract boolean equals(Object o);

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wa");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
