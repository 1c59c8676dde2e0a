/*
 * Holds the three numbers of an RSA key. The modulus and public exponent go to AsymmetricKey,
 * where the core engine reads key.modulus and key.exponent. privateExponent is kept here and is
 * the exponent RsaCoreEngine.processBlock picks for this type.
 */
package unnamed;

import multime.MultiME;

/**
 * The RSA private key that RsaEngine blinds: exponent is the public exponent (used for blinding),
 * privateExponent is the one the core engine applies.
 */
public class RsaKeyParameters extends AsymmetricKey {
    public BigNumber privateExponent;

    static {
        MultiME.classLoaded("qf");
    }

    public RsaKeyParameters(BigNumber modulus, BigNumber publicExponent, BigNumber privateExponent) {
        super(modulus, publicExponent);
        this.privateExponent = privateExponent;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
