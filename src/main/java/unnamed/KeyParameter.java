/*
 * Holds its own copy of the key bytes, so later changes to the source buffer do not reach it.
 */
package unnamed;

import multime.MultiME;

/**
 * A symmetric key, copied from a slice of a buffer.
 */
public class KeyParameter implements CipherParameters {
    public byte[] key;

    static {
        MultiME.classLoaded("qb");
    }

    public KeyParameter(byte[] buffer, int offset, int length) {
        key = new byte[length];
        // offset plus length must fit inside buffer, otherwise arraycopy throws.
        System.arraycopy(buffer, offset, key, 0, length);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qb");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
