/*
 * Keeps the digest primed with the inner pad, so update only feeds message bytes. doFinal finishes
 * the inner hash, runs the outer one and primes the digest again.
 */
package unnamed;

import multime.MultiME;

/**
 * HMAC (RFC 2104) over a digest with 64-byte blocks (MD5, SHA-1).
 */
public final class Hmac {
    private static final int BLOCK_LENGTH = 64;

    public int macSize;
    private Digest digest;
    private byte[] inputPad = new byte[BLOCK_LENGTH];
    private byte[] outputPad = new byte[BLOCK_LENGTH];

    static {
        MultiME.classLoaded("qj");
    }

    public Hmac(Digest digest) {
        this.digest = digest;
        macSize = digest.getDigestSize();
    }

    /** A key longer than a block is first hashed; the pads are the key xor 0x36 and xor 0x5c. */
    public void init(KeyParameter params) {
        byte[] key = params.key;
        digest.reset();
        // A 100-byte key is replaced by its digest, 20 bytes with SHA-1, and is then zero-padded
        // to 64 like any short key.
        if (key.length > BLOCK_LENGTH) {
            digest.writeBytes(key, 0, key.length);
            key = new byte[macSize];
            digest.doFinal(key, 0);
        }
        for (int i = 0; i < BLOCK_LENGTH; i++) {
            byte k = i < key.length ? key[i] : 0;
            inputPad[i] = (byte) (k ^ 0x36);
            outputPad[i] = (byte) (k ^ 0x5c);
        }
        reset();
    }

    public void update(byte[] in, int inOff, int len) {
        digest.writeBytes(in, inOff, len);
    }

    /** Writes the MAC at outOff and starts over with the same key. */
    public int doFinal(byte[] out, int outOff) {
        byte[] inner = new byte[macSize];
        digest.doFinal(inner, 0);
        // The outer hash starts right after the inner doFinal with no reset between them, so it
        // depends on doFinal leaving the digest empty.
        digest.writeBytes(outputPad, 0, BLOCK_LENGTH);
        digest.writeBytes(inner, 0, macSize);
        int length = digest.doFinal(out, outOff);
        // Priming again lets the same instance compute the MAC of the next message without a new
        // init.
        reset();
        return length;
    }

    public void reset() {
        digest.reset();
        digest.writeBytes(inputPad, 0, BLOCK_LENGTH);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qj");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
