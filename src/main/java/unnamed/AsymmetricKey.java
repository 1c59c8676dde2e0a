/*
 * Holds a modulus and exponent pair as parameters that a cipher's init can take. The constructor
 * stores the given BigNumber references as they are, in public fields.
 */
package unnamed;

import multime.MultiME;

/**
 * An RSA key as modulus and exponent; on its own it is the public key (see RsaKeyParameters).
 */
public class AsymmetricKey implements CipherParameters {
    public BigNumber modulus;
    public BigNumber exponent;

    static {
        MultiME.classLoaded("qe");
    }

    public AsymmetricKey(BigNumber modulus, BigNumber exponent) {
        this.modulus = modulus;
        this.exponent = exponent;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qe");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
