/*
 * Writes each MAC header field to a stream separately, so the caller decides the order.
 */
package unnamed;

import java.io.IOException;
import java.io.OutputStream;

import multime.MultiME;

/**
 * The fields of the TLS record MAC header: sequence number (8 bytes), content type (1 byte),
 * protocol version (3.1) and length (2 bytes), all big-endian.
 */
public final class MacEncoding {
    static {
        MultiME.classLoaded("ql");
    }

    public static void writeSequenceNumber(long value, OutputStream out) throws IOException {
        // Writes eight bytes, high first. OutputStream.write keeps only the low 8 bits, so a value
        // of 1 gives seven zeros and then 1.
        for (int shift = 56; shift >= 0; shift -= 8) {
            out.write((int) (value >>> shift));
        }
    }

    /** One byte: the content type. */
    public static void writeContentType(short value, OutputStream out) throws IOException {
        out.write(value);
    }

    /** The protocol version, TLS 1.0. */
    public static void writeVersion(OutputStream out) throws IOException {
        out.write(3);
        out.write(1);
    }

    /** Two bytes: the length. */
    public static void writeLength(int value, OutputStream out) throws IOException {
        // For example, 300 writes 1 then 44. Values above 65535 lose their upper bits.
        out.write(value >>> 8);
        out.write(value);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ql");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
