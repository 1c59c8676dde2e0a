/*
 * Serialises ASN.1 values onto the wrapped stream as tag, length and content. writeObject writes
 * null as 05 00 and hands encodable values to their primitive form, which calls back into
 * writeEncoded.
 */
package unnamed;

import java.io.FilterOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import multime.MultiME;

/**
 * Writes ASN.1 objects in DER: tag byte, definite length, content.
 */
public class DerOutputStream extends FilterOutputStream {
    static {
        MultiME.classLoaded("wc");
    }

    public DerOutputStream(OutputStream out) {
        super(out);
    }

    public void writeEncoded(int tag, byte[] content) throws IOException {
        out.write(tag);
        // Lengths up to 127 take one byte. Longer ones take 0x80 plus a byte count, then the count
        // bytes high first: for 300 (0x012C) the loop stops at size 2, writing 82 01 2C.
        int length = content.length;
        if (length > 127) {
            int size = 1;
            while ((length >>> (8 * size)) != 0) {
                size++;
            }
            out.write(0x80 | size);
            for (int i = size - 1; i >= 0; i--) {
                // write(int) keeps only the low eight bits, so each shift picks out one byte of
                // the length.
                out.write(length >>> (8 * i));
            }
        } else {
            out.write(length);
        }
        out.write(content);
    }

    public void writeNull() throws IOException {
        writeEncoded(5, new byte[0]);
    }

    public void writeObject(Object value) throws IOException {
        if (value == null) {
            writeNull();
        } else if (value instanceof Asn1Encodable) {
            ((Asn1Encodable)value).toPrimitive().encode(this);
        } else {
            throw new IOException("object not ASN1Encodable");
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
