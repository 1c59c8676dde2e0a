/*
 * Holds cipher parameters together with the SecureRandomSource to be used with them, both kept as
 * the references passed in.
 */
package unnamed;

import multime.MultiME;

/**
 * A key with the random source that is to be used with it.
 */
public class ParametersWithRandom implements CipherParameters {
    public CipherParameters parameters;
    public SecureRandomSource random;

    static {
        MultiME.classLoaded("qd");
    }

    public ParametersWithRandom(CipherParameters parameters, SecureRandomSource random) {
        this.parameters = parameters;
        this.random = random;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
