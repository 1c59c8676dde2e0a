/*
 * Checks the DER types against hand-worked encodings, and checks algorithm identifiers against the
 * bytes the JDK puts in its own public keys. Each test builds values directly or through a
 * getInstance factory, encodes them and compares the hex text, so a wrong expected string points
 * at the exact tag, length or content byte that changed. The seq helper builds a one- or
 * two-element sequence, which is how the factory tests feed in wrapped or malformed input.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.security.KeyPairGenerator;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.Vector;

import org.junit.Test;

public class Asn1DerTest {
    /**
     * Lower-case hex of the whole encoding, so tag, length and content can be read off as pairs of
     * digits.
     */
    private static String hex(byte[] b) {
        return new String(Hex.encode(b));
    }

    /**
     * A null b gives a one-element sequence; the tests use that shape both as valid input and as
     * malformed input.
     */
    private static DerSequence seq(Asn1Encodable a, Asn1Encodable b) {
        EncodableList list = new EncodableList();
        list.add(a);
        if (b != null) {
            list.add(b);
        }
        return new DerSequence(list);
    }

    @Test
    public void booleanEncodesAndIsBuiltFromOctetsOrWrapper() throws IOException {
        // Tag 01, length 01, content ff: DER writes true as all ones, and the next line shows
        // false as 00.
        assertEquals("0101ff", hex(new BooleanValue(true).getEncoded("DER")));
        assertEquals("010100", hex(new BooleanValue(false).encodeToBytes()));
        BooleanValue one = BooleanValue.getInstance(new DerOctetString(new byte[] {1}));
        assertTrue(one.isTrue());
        // An octet string with content 01 gives a value that counts as true yet doesn't equal the
        // constructed true value, so equality looks at more than the truth.
        assertFalse(one.equals(new BooleanValue(true)));
        assertEquals(new BooleanValue(true), BooleanValue.getInstance(new TaggedObject(0, new BooleanValue(true))));
        // Explicit tag 0 is written as a0, then length 03 covering the whole inner 0101ff.
        assertEquals("a0030101ff", hex(new TaggedObject(0, new BooleanValue(true)).getEncodedDer()));
        assertNull(BooleanValue.getInstance(null));
        try {
            BooleanValue.getInstance(new DerNull());
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void nullEncodes() {
        assertEquals("0500", hex(new DerNull().getEncodedDer()));
        assertEquals(new DerNull(), new DerNull());
    }

    @Test
    public void octetStringEncodesAndJoinsParts() throws IOException {
        assertEquals("04020102", hex(new DerOctetString(new byte[] {1, 2}).getEncodedDer()));
        byte[] big = new byte[300];
        // 300 bytes need the long length form: 82 says two length bytes follow, and 012c is 300;
        // only the first six bytes are compared.
        assertEquals("0482012c0000", hex(new DerOctetString(big).getEncodedDer()).substring(0, 12));
        // A sequence of octet strings is joined into one: 01 and 0203 become 010203, which
        // toString shows as # followed by the hex.
        Asn1OctetString joined = Asn1OctetString.getInstance(seq(new DerOctetString(new byte[] {1}), new DerOctetString(new byte[] {2, 3})));
        assertEquals("0403010203", hex(joined.encodeToBytes()));
        assertEquals("#010203", joined.toString());
        assertEquals(new DerOctetString(new byte[] {1, 2, 3}), joined);
        // A tagged octet string unwraps to the very same object, not a copy.
        assertSame(joined, Asn1OctetString.getInstance(new TaggedObject(1, joined)));
        try {
            Asn1OctetString.getInstance(new BooleanValue(true));
            fail();
        } catch (IllegalArgumentException expected) {
        }
        try {
            // Any element that isn't an octet string makes the join fail.
            Asn1OctetString.getInstance(seq(new BooleanValue(true), null));
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void textStringsEncode() {
        byte[] abc = "abc".getBytes();
        // Tags 16 and 14 mark the two string types, and equal bytes under different types are not
        // equal.
        assertEquals("1603616263", hex(new Ia5String(abc).getEncodedDer()));
        assertEquals("1403616263", hex(new T61String(abc).getEncodedDer()));
        assertEquals(new T61String(abc), new T61String(abc));
        assertFalse(new T61String(abc).equals(new Ia5String(abc)));
        // Each byte becomes one char, so ff reads back as U+00FF rather than being decoded as
        // UTF-8.
        assertEquals("\u00ff", new Ia5String(new byte[] {-1}).getText());
    }

    @Test
    public void unknownTagEncodes() {
        TaggedBytes t = new TaggedBytes(0x1e, new byte[] {0, 0x41});
        // The tag number given to TaggedBytes is written as the tag byte as is, and equality and
        // hash follow both tag and content.
        assertEquals("1e020041", hex(t.getEncodedDer()));
        assertEquals(t, new TaggedBytes(0x1e, new byte[] {0, 0x41}));
        assertEquals(t.hashCode(), new TaggedBytes(0x1e, new byte[] {0, 0x41}).hashCode());
        assertFalse(t.equals(new TaggedBytes(0x1f, new byte[] {0, 0x41})));
    }

    @Test
    public void algorithmIdMatchesJdk() throws Exception {
        byte[] rsa = KeyPairGenerator.getInstance("RSA").genKeyPair().getPublic().getEncoded();
        AlgorithmId withNull = AlgorithmId.getInstance(seq(new ObjectIdentifier("1.2.840.113549.1.1.1"), new DerNull()));
        // The JDK's RSA key starts with a four-byte sequence header (82 followed by two length
        // bytes). The 15-byte identifier comes next: the OID plus a DER null parameter.
        assertArrayEquals(Arrays.copyOfRange(rsa, 4, 19), withNull.getEncoded("DER"));
        byte[] ec = KeyPairGenerator.getInstance("EC").genKeyPair().getPublic().getEncoded();
        AlgorithmId withOid = AlgorithmId.getInstance(seq(new ObjectIdentifier("1.2.840.10045.2.1"), new ObjectIdentifier("1.2.840.10045.3.1.7")));
        // The EC key's outer header is only two bytes, and its identifier carries a second OID as
        // its parameter, 21 bytes in all.
        assertArrayEquals(Arrays.copyOfRange(ec, 2, 23), withOid.getEncodedDer());
        AlgorithmId sha256 = AlgorithmId.getInstance("2.16.840.1.101.3.4.2.1");
        // Built from a string, there is no parameter: 30 0b holds only the 06 09 OID.
        assertEquals("300b0609608648016503040201", hex(sha256.encodeToBytes()));
        AlgorithmId same = AlgorithmId.getInstance(new ObjectIdentifier("2.16.840.1.101.3.4.2.1"));
        assertEquals(sha256, same);
        assertEquals(sha256.hashCode(), same.hashCode());
        // An identifier equals a plain sequence holding the same OID, so equality reaches across
        // the two classes.
        assertEquals(sha256, seq(new ObjectIdentifier("2.16.840.1.101.3.4.2.1"), null));
        assertFalse(sha256.equals(withNull));
        assertSame(sha256, AlgorithmId.getInstance(sha256));
        // A boolean, a sequence not starting with an OID, an empty sequence and a String passed as
        // Object are all refused. The array type makes the Object overload run even for the
        // String.
        Object[] refused = {new BooleanValue(true), seq(new BooleanValue(true), null),
            new DerSequence(new EncodableList()), "1"};
        for (int i = 0; i < refused.length; i++) {
            try {
                AlgorithmId.getInstance(refused[i]);
                fail();
            } catch (IllegalArgumentException expected) {
            }
        }
    }

    @Test
    public void flaggedKeyIsHashKey() {
        Hashtable table = new Hashtable();
        table.put(new FlaggedKey(true, new DerOctetString(new byte[] {1, 2})), "critical");
        Vector parts = new Vector();
        parts.addElement(new DerOctetString(new byte[] {1}));
        parts.addElement(new DerOctetString(new byte[] {2}));
        // The lookup hits although a boolean built from 01 isn't equal to true and the content is
        // split over two parts. So the key compares the flag's truth and the joined octets.
        assertEquals("critical", table.get(new FlaggedKey(new BooleanValue(new byte[] {1}), new VectorOctetString(parts))));
        assertNull(table.get(new FlaggedKey(false, new DerOctetString(new byte[] {1, 2}))));
    }

    @Test
    public void writersRefuseWhatIsNotEncodable() {
        try {
            // A String isn't encodable, so writeObject raises IOException instead of writing
            // anything.
            new Asn1OutputStream(new ByteArrayOutputStream()).writeObject("x");
            fail();
        } catch (IOException expected) {
        }
    }
}
