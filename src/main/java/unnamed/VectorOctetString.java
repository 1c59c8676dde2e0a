/*
 * Concatenates the octets of every element of a Vector, in index order, and hands the joined bytes
 * to the DerOctetString constructor.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.util.Vector;

import multime.MultiME;

/**
 * An OCTET STRING built from parts (each an octet string): its octets are theirs, joined in order.
 */
public class VectorOctetString extends DerOctetString {
    static {
        MultiME.classLoaded("wh");
    }

    public VectorOctetString(Vector parts) {
        super(join(parts));
    }

    private static byte[] join(Vector parts) {
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        for (int i = 0; i < parts.size(); i++) {
            // Each element goes through Asn1OctetString.getInstance before its octets are read. An
            // empty Vector yields zero octets.
            byte[] octets = Asn1OctetString.getInstance(parts.elementAt(i)).getOctets();
            bOut.write(octets, 0, octets.length);
        }
        return bOut.toByteArray();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
