/*
 * Turns bytes into lower-case hex text made of ASCII bytes, twice the input length.
 */
package unnamed;

import multime.MultiME;

/**
 * Lower-case hexadecimal, two ASCII digits a byte.
 */
public final class Hex {
    static {
        MultiME.classLoaded("wi");
    }

    private static final byte[] DIGITS = "0123456789abcdef".getBytes();

    public static byte[] encode(byte[] data) {
        byte[] hex = new byte[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking after the shift removes sign extension: byte 0xAB (-85) gives the digits a
            // and b.
            hex[2 * i] = DIGITS[(data[i] >> 4) & 0xf];
            hex[2 * i + 1] = DIGITS[data[i] & 0xf];
        }
        return hex;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wi");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
