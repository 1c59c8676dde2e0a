/*
 * Converts bytes to the standard alphabet with '=' padding, and back. encode packs each group of
 * three bytes into a 24-bit number and emits four 6-bit characters. decode collects six bits for
 * each valid character and writes three bytes after every four characters, then handles a final
 * group of two or three.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

import multime.MultiME;

/**
 * Base64 (RFC 4648) for SASL, vCard photos and file transfer blocks.
 */
public final class Base64 {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

    static {
        MultiME.classLoaded("ze");
    }

    public static String encode(byte[] data) {
        StringBuffer out = new StringBuffer((data.length + 2) / 3 * 4);
        for (int i = 0; i < data.length; i += 3) {
            int n = (data[i] & 0xff) << 16;
            if (i + 1 < data.length) {
                n |= (data[i + 1] & 0xff) << 8;
            }
            if (i + 2 < data.length) {
                n |= data[i + 2] & 0xff;
            }
            out.append(ALPHABET.charAt(n >> 18)).append(ALPHABET.charAt((n >> 12) & 63));
            // With one byte left, {0x4d} gives n = 0x4d0000, whose first two characters are "T"
            // and "Q", so the output is "TQ==".
            out.append(i + 1 < data.length ? ALPHABET.charAt((n >> 6) & 63) : '=');
            out.append(i + 2 < data.length ? ALPHABET.charAt(n & 63) : '=');
        }
        return out.toString();
    }

    /** Skips whitespace and anything outside the alphabet; stops at '='. */
    public static byte[] decode(String text) {
        ByteArrayOutputStream out = new ByteArrayOutputStream(text.length() * 3 / 4);
        int bits = 0;
        int count = 0;
        for (int i = 0; i < text.length() && text.charAt(i) != '='; i++) {
            int value = ALPHABET.indexOf(text.charAt(i));
            if (value >= 0) {
                bits = (bits << 6) | value;
                if (++count == 4) {
                    // write keeps only the low eight bits, so the higher bits left in bits need no
                    // masking.
                    out.write(bits >> 16);
                    out.write(bits >> 8);
                    out.write(bits);
                    bits = 0;
                    count = 0;
                }
            }
        }
        // Two leftover characters hold 12 bits, 8 of them data, so shifting out 4 gives one byte;
        // three hold 18 bits, which give two bytes. A single leftover character is dropped.
        if (count == 2) {
            out.write(bits >> 4);
        } else if (count == 3) {
            out.write(bits >> 10);
            out.write(bits >> 2);
        }
        return out.toByteArray();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("ze");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
