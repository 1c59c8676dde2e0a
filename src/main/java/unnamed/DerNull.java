/*
 * A DER NULL whose content octets come from data, written under tag 5; with the initial empty
 * array it encodes as the two bytes 05 00.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public class DerNull extends Asn1Null {
    /**
     * Starts as an empty array rather than null, so a fresh record writes an empty array.
     */
    public byte[] data = new byte[0];

    static {
        MultiME.classLoaded("jk");
        new DerNull();
    }

    public void encode(DerOutputStream dw) throws IOException {
        dw.writeEncoded(5, this.data);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jk");
        new DerNull();
    }

    public static void staticSuperCleaningRoutine() {}
}
