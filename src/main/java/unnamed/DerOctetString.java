/*
 * A DER OCTET STRING around the byte array passed to the constructor, which the superclass keeps
 * in octets; encoding writes the tag, the DER length, then those bytes unchanged.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public class DerOctetString extends Asn1OctetString {

    public DerOctetString(byte[] bytes) {
        super(bytes);
    }

    /**
     * Writes the raw octets under ASN.1 tag 4, the universal OCTET STRING tag.
     */
    public void encode(DerOutputStream writer) throws IOException {
        writer.writeEncoded(4, this.octets);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jx");
    }

    public static void staticSuperCleaningRoutine() {
    }

    static {
        MultiME.classLoaded("jx");
    }
}
