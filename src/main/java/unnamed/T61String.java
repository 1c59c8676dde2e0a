/*
 * Holds an ASN.1 string value as one char per byte. The constructor widens each byte to a char,
 * toBytes narrows each char back, and encode writes those bytes through DerOutputStream. Equality
 * and hashCode both follow the held String, so two values built from the same bytes are equal and
 * hash alike.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public final class T61String extends Asn1Value implements Asn1String {

    public String data;

    static {
        MultiME.classLoaded("ie");
    }

    /**
     * Each byte becomes one char in the range 0 to 255, so the String holds exactly one char per
     * input byte.
     */
    public T61String(byte[] data) {
        char[] chars = new char[data.length];
        for (int i = 0; i != chars.length; i++) {
            // Without the mask a byte such as 0x80 would sign-extend to char 0xFF80.
            chars[i] = (char)(data[i] & 0xff);
        }

        this.data = new String(chars);
    }

    public final String getData() {
        return data;
    }

    public final void encode(DerOutputStream w) throws IOException {
        // Written with tag 0x14 and the raw one-byte-per-char form.
        w.writeEncoded(0x14, toBytes());
    }

    private byte[] toBytes() {
        char[] chars = data.toCharArray();
        byte[] bytes = new byte[chars.length];

        for (int i = 0; i != chars.length; i++) {
            // Keeps only the low 8 bits, so strings built by the constructor round-trip exactly; a
            // char above 255 loses its high bits.
            bytes[i] = (byte)chars[i];
        }

        return bytes;
    }

    /**
     * Only another T61String can match, and the comparison is on the held String, which keeps
     * isEqualTo consistent with hashCode below.
     */
    public final boolean isEqualTo(Asn1Primitive obj) {
        if (!(obj instanceof T61String)) {
            return false;
        }

        return data.equals(((T61String)obj).data);
    }

    public final int hashCode() {
        return data.hashCode();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ie");
    }

    public static void staticSuperCleaningRoutine() {}
}
