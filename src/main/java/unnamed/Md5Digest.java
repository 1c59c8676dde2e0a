/*
 * Keeps the four-word state in h and the current block as 16 words in x. processBlock takes one
 * 4-byte word per call and compresses once 16 are collected. writeBitLength places the length
 * before the final compression. doFinal writes the state little-endian and resets, so one object
 * can hash many messages.
 */
package unnamed;

import multime.MultiME;

/**
 * MD5 (RFC 1321) over BlockDigest: little-endian words, 16 to a 64-byte block.
 */
public final class Md5Digest extends BlockDigest {
    /** T[i] = floor(2^32 * |sin(i + 1)|). */
    private static final int[] T = new int[64];
    private static final int[] SHIFTS = { 7, 12, 17, 22, 5, 9, 14, 20, 4, 11, 16, 23, 6, 10, 15, 21 };

    private int[] h = new int[4];
    private int[] x = new int[16];
    private int xOff;

    static {
        MultiME.classLoaded("qo");
        for (int i = 0; i < 64; i++) {
            // The cast through long keeps the low 32 bits; a direct double-to-int cast would clamp
            // values above 2^31 - 1 to that maximum.
            T[i] = (int) (long) (Math.abs(Math.sin(i + 1)) * 4294967296.0);
        }
    }

    public Md5Digest() {
        reset();
    }

    public String getName() {
        return "MD5";
    }

    public int getDigestSize() {
        return 16;
    }

    public void processBlock(byte[] in, int inOff) {
        // Builds one little-endian word from 4 bytes. The top byte needs no mask because shifting
        // it by 24 pushes its sign bits out.
        x[xOff++] = (in[inOff] & 0xff) | ((in[inOff + 1] & 0xff) << 8) | ((in[inOff + 2] & 0xff) << 16) | (in[inOff + 3] << 24);
        if (xOff == 16) {
            produceDigest();
        }
    }

    public void writeBitLength(long bitLength) {
        // The length needs words 14 and 15. If more than 14 words are filled it cannot fit, so
        // that block is compressed first and the length goes into a fresh zeroed one.
        if (xOff > 14) {
            produceDigest();
        }
        x[14] = (int) bitLength;
        x[15] = (int) (bitLength >>> 32);
    }

    /** Compresses the collected block into the state. */
    public void produceDigest() {
        int a = h[0], b = h[1], c = h[2], d = h[3];
        for (int i = 0; i < 64; i++) {
            int f, g;
            if (i < 16) {
                f = (b & c) | (~b & d);
                g = i;
            } else if (i < 32) {
                f = (d & b) | (~d & c);
                g = (5 * i + 1) & 15;
            } else if (i < 48) {
                f = b ^ c ^ d;
                g = (3 * i + 5) & 15;
            } else {
                f = c ^ (b | ~d);
                g = (7 * i) & 15;
            }
            int t = d;
            d = c;
            c = b;
            // The shift depends on the round (i >> 4) and the step within it (i & 3). For example,
            // i = 17 uses SHIFTS[5], which is 9.
            b += Integer.rotateLeft(a + f + T[i] + x[g], SHIFTS[(i >> 4) * 4 + (i & 3)]);
            a = t;
        }
        h[0] += a;
        h[1] += b;
        h[2] += c;
        h[3] += d;
        xOff = 0;
        // Clearing x leaves zeros in place as padding for the next block.
        for (int i = 0; i < 16; i++) {
            x[i] = 0;
        }
    }

    public int doFinal(byte[] out, int outOff) {
        finish();
        for (int i = 0; i < 16; i++) {
            // For example, output byte 5 is bits 8 to 15 of h[1].
            out[outOff + i] = (byte) (h[i >> 2] >>> ((i & 3) * 8));
        }
        reset();
        return 16;
    }

    public void reset() {
        super.reset();
        h[0] = 0x67452301;
        h[1] = 0xefcdab89;
        h[2] = 0x98badcfe;
        h[3] = 0x10325476;
        xOff = 0;
        for (int i = 0; i < 16; i++) {
            x[i] = 0;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qo");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
