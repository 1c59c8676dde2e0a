/*
 * Pairs cipher parameters with an IV copied from buffer[offset .. offset+length). Because iv is a
 * separate array, later writes to buffer do not change it.
 */
package unnamed;

import multime.MultiME;

/**
 * A key with the initialisation vector copied from a slice of a buffer.
 */
public class ParametersWithIV implements CipherParameters {
    public CipherParameters parameters;
    public byte[] iv;

    static {
        MultiME.classLoaded("qc");
    }

    public ParametersWithIV(CipherParameters parameters, byte[] buffer, int offset, int length) {
        this.parameters = parameters;
        iv = new byte[length];
        System.arraycopy(buffer, offset, iv, 0, length);
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qc");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
