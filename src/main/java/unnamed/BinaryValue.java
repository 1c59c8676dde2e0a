package unnamed;

import java.io.IOException;

import multime.MultiME;

public class BinaryValue extends OctetString2 {

    public BinaryValue(byte[] bytes) {
        super(bytes);
    }

    /**
     * Writes the raw octets under ASN.1 tag 4, the universal OCTET STRING tag.
     */
    public void encode(DataWriter writer) throws IOException {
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
