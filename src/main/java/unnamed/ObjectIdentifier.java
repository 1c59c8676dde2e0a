/*
 * Encodes a dotted OID into DER content bytes once, in the constructor; encode then writes those
 * bytes under tag 6. Equality and hashCode compare the dotted string, not the bytes. getInstance
 * returns null or an existing ObjectIdentifier unchanged and throws for anything else.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import multime.MultiME;

/**
 * ASN.1 OBJECT IDENTIFIER from its dotted form ("1.2.840.113549"), tag 6.
 */
public class ObjectIdentifier extends Asn1Value {
    static {
        MultiME.classLoaded("wg");
    }

    public String identifier;
    private byte[] body;

    public static ObjectIdentifier getInstance(Object obj) {
        if (obj == null || obj instanceof ObjectIdentifier) {
            return (ObjectIdentifier)obj;
        }
        throw new IllegalArgumentException("illegal object in getInstance: " + obj.getClass().getName());
    }

    /**
     * A string that is not dotted numbers throws NumberFormatException; one with a single arc,
     * IllegalArgumentException.
     */
    public ObjectIdentifier(String identifier) {
        this.identifier = identifier;
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        long first = 0;
        int count = 0;
        // The loop runs while start <= length. A trailing dot, as in "1.2.", therefore yields an
        // empty last arc, and Long.parseLong("") throws NumberFormatException.
        for (int start = 0; start <= identifier.length(); count++) {
            int end = identifier.indexOf('.', start);
            if (end < 0) {
                end = identifier.length();
            }
            long arc = Long.parseLong(identifier.substring(start, end));
            if (count == 0) {
                first = arc;
            } else {
                // The first two arcs share one subidentifier, 40 * first + second.
                writeArc(bOut, count == 1 ? first * 40 + arc : arc);
            }
            start = end + 1;
        }
        // "1" reaches this check with count 1 and throws. An empty string throws
        // NumberFormatException earlier, from parseLong.
        if (count < 2) {
            throw new IllegalArgumentException("string " + identifier + " not an OID");
        }
        body = bOut.toByteArray();
    }

    // Base 128, high group first, bit 8 set on every byte but the last.
    private static void writeArc(ByteArrayOutputStream out, long arc) {
        // For 840, the loop stops at shift 7 because 840 >>> 14 is 0. The method writes 0x86,
        // which is 6 with bit 8 set, then 0x48, which is 72. An arc below 128, such as 42, is a
        // single byte.
        int shift = 0;
        while ((arc >>> (shift + 7)) != 0) {
            shift += 7;
        }
        for (; shift > 0; shift -= 7) {
            out.write((int)(arc >>> shift) & 0x7f | 0x80);
        }
        out.write((int)arc & 0x7f);
    }

    public void encode(DerOutputStream out) throws IOException {
        out.writeEncoded(6, body);
    }

    public boolean isEqualTo(Asn1Primitive other) {
        return other instanceof ObjectIdentifier && identifier.equals(((ObjectIdentifier)other).identifier);
    }

    public int hashCode() {
        return identifier.hashCode();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
