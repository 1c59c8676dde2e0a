/*
 * Adds writeObject to the DER stream, so callers can hand over null, a primitive or any encodable.
 * Each one is then encoded by a primitive's own encode method, which writes back into this stream.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import multime.MultiME;

public final class Asn1OutputStream extends DerOutputStream {

    public Asn1OutputStream(OutputStream stream) {
        super(stream);
    }

    /**
     * Null is written as ASN.1 NULL and primitives encode themselves. Other encodables are
     * converted to an ASN.1 object first, and anything else throws IOException.
     */
    public final void writeObject(Object value) throws IOException {
        if(value == null) {
            this.writeNull();
        } else if(value instanceof Asn1Primitive) {
            ((Asn1Primitive)value).encode(this);
        } else {
            // Any other type, such as a String, has no ASN.1 form here and is rejected before
            // anything is written.
            if(!(value instanceof Asn1Encodable)) {
                throw new IOException("object not ASN1Encodable");
            }

            ((Asn1Encodable)value).toPrimitive().encode(this);
        }

    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("kc");
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("kc");
    }
}
