/*
 * Replaces Random's own generator: nextBytes and next both draw from the digest generator. That
 * generator holds the clock values written at construction plus any values passed to setSeed
 * later.
 */
package unnamed;

import java.util.Random;

import multime.MultiME;

/**
 * A Random whose output comes from a DigestRandomGenerator over SHA-1, seeded with the clock.
 */
public class SecureRandomSource extends Random {
    private DigestRandomGenerator generator;

    static {
        MultiME.classLoaded("qh");
    }

    public SecureRandomSource() {
        generator = new DigestRandomGenerator(new Sha1Digest());
        generator.writeLong(System.currentTimeMillis());
        // Both clock readings go into the seed, not just the millisecond time.
        generator.writeLong(System.nanoTime());
    }

    /** Adds to the seed; Random's constructor calls this before the generator exists. */
    public void setSeed(long seed) {
        if (generator != null) {
            generator.writeLong(seed);
        }
    }

    public void nextBytes(byte[] bytes) {
        generator.fillKeystream(bytes);
    }

    protected int next(int bits) {
        byte[] b = new byte[4];
        generator.fillKeystream(b);
        // The four bytes are read as one big-endian int, and the unsigned shift keeps its top
        // bits. For example, bits 8 returns the first byte, 0 to 255.
        int v = (b[0] << 24) | ((b[1] & 0xff) << 16) | ((b[2] & 0xff) << 8) | (b[3] & 0xff);
        return v >>> (32 - bits);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qh");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
