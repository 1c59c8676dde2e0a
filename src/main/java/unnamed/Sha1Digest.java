/*
 * Collects the message as 32-bit words. Each processBlock call takes four bytes into w, and the
 * sixteenth word triggers produceDigest, which compresses the block into h and clears w.
 * writeBitLength puts the 64-bit length into the last two words. doFinal calls finish, writes h
 * out as 20 bytes and resets, so one instance can hash again.
 */
package unnamed;

import multime.MultiME;

/**
 * SHA-1 (FIPS 180) over BlockDigest: big-endian words, 16 to a 64-byte block.
 */
public final class Sha1Digest extends BlockDigest {
    /**
     * h is the running state. w holds the block's 16 words plus the 64 words derived from them.
     */
    private int[] h = new int[5];
    private int[] w = new int[80];
    private int wOff;

    static {
        MultiME.classLoaded("qp");
    }

    public Sha1Digest() {
        reset();
    }

    public String getName() {
        return "SHA-1";
    }

    public int getDigestSize() {
        return 20;
    }

    public void processBlock(byte[] in, int inOff) {
        // Bytes are read big-endian: 01 02 03 04 gives 0x01020304.
        w[wOff++] = (in[inOff] << 24) | ((in[inOff + 1] & 0xff) << 16) | ((in[inOff + 2] & 0xff) << 8) | (in[inOff + 3] & 0xff);
        if (wOff == 16) {
            produceDigest();
        }
    }

    public void writeBitLength(long bitLength) {
        // Words 14 and 15 must be free for the length. With 15 words in use, the block is
        // compressed first and the length goes into a fresh, zeroed block.
        if (wOff > 14) {
            produceDigest();
        }
        w[14] = (int) (bitLength >>> 32);
        w[15] = (int) bitLength;
    }

    /** Compresses the collected block into the state. */
    public void produceDigest() {
        // Expands 16 words into 80, each one the XOR of four earlier words rotated left by 1.
        for (int t = 16; t < 80; t++) {
            w[t] = Integer.rotateLeft(w[t - 3] ^ w[t - 8] ^ w[t - 14] ^ w[t - 16], 1);
        }
        int a = h[0], b = h[1], c = h[2], d = h[3], e = h[4];
        for (int t = 0; t < 80; t++) {
            int f;
            if (t < 20) {
                f = ((b & c) | (~b & d)) + 0x5a827999;
            } else if (t < 40) {
                f = (b ^ c ^ d) + 0x6ed9eba1;
            } else if (t < 60) {
                f = ((b & c) | (b & d) | (c & d)) + 0x8f1bbcdc;
            } else {
                f = (b ^ c ^ d) + 0xca62c1d6;
            }
            int temp = Integer.rotateLeft(a, 5) + f + e + w[t];
            e = d;
            d = c;
            c = Integer.rotateLeft(b, 30);
            b = a;
            a = temp;
        }
        h[0] += a;
        h[1] += b;
        h[2] += c;
        h[3] += d;
        h[4] += e;
        // Clearing w means the unused words of the next block, up to the length words, read as
        // zero.
        wOff = 0;
        for (int i = 0; i < 16; i++) {
            w[i] = 0;
        }
    }

    public int doFinal(byte[] out, int outOff) {
        finish();
        for (int i = 0; i < 20; i++) {
            // i >> 2 picks the word and (i & 3) the byte within it, most significant first. For
            // example, i = 5 takes h[1] shifted right by 16.
            out[outOff + i] = (byte) (h[i >> 2] >>> (24 - (i & 3) * 8));
        }
        // Resetting after output lets the instance start a new hash.
        reset();
        return 20;
    }

    public void reset() {
        super.reset();
        h[0] = 0x67452301;
        h[1] = 0xefcdab89;
        h[2] = 0x98badcfe;
        h[3] = 0x10325476;
        h[4] = 0xc3d2e1f0;
        wOff = 0;
        for (int i = 0; i < 16; i++) {
            w[i] = 0;
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qp");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
