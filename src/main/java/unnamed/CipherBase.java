/*
 * Declares the record protection of a TLS cipher suite, which the TLS code keys once from the
 * master secret and both randoms and then uses on each record with its content type. Subclasses
 * supply the algorithm and the tag length.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * A TLS cipher suite's record protection: keyed from the master secret and the two randoms, it
 * encrypts outgoing and decrypts incoming records.
 */
public abstract class CipherBase {
    static {
        MultiME.classLoaded("qm");
    }

    public abstract void initKeys(byte[] masterSecret, byte[] clientRandom, byte[] serverRandom);

    public abstract byte[] encrypt(short type, byte[] data, int offset, int length);

    /**
     * Takes an AlertSink and may throw IOException for a record that cannot be decrypted.
     */
    public abstract byte[] decrypt(short type, byte[] data, int offset, int length, AlertSink alerts) throws IOException;

    public abstract short getTagLength();

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qm");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
