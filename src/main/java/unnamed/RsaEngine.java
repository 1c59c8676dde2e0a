/*
 * Wraps an RSA core engine with blinding: each block is multiplied by a random value raised to the
 * key exponent before the core transform, and by that value's modular inverse afterwards. init
 * hands the parameters to the core and keeps the key and a random source. processBlock needs that
 * key, and only keys of the RSA key type are blinded.
 */
package unnamed;

import multime.MultiME;

public final class RsaEngine implements AsymmetricBlockCipher {
    private RsaCoreEngine engine = new RsaCoreEngine();
    private AsymmetricKey key;
    private SecureRandomSource random;
    /**
     * Shared zero constant used to reject a zero blinding value; rebuilt by staticClinitSuperClone
     * and cleared by staticSuperCleaningRoutine.
     */
    private static BigNumber zeroValue;

    static {
        MultiME.classLoaded("jr");
        zeroValue = BigNumber.valueOf(0L);
    }

    public final void init(boolean forEncryption, CipherParameters parameters) {
        this.engine.init(forEncryption, parameters);
        // A random source bundled with the parameters is used for blinding; otherwise a fresh one
        // is created.
        if (parameters instanceof ParametersWithRandom) {
            ParametersWithRandom randomParams = (ParametersWithRandom) parameters;
            this.key = (AsymmetricKey) randomParams.parameters;
            this.random = randomParams.random;
        } else {
            this.key = (AsymmetricKey) parameters;
            this.random = new SecureRandomSource();
        }
    }

    public final int getInputBlockSize() {
        return this.engine.getInputBlockSize();
    }

    public final int getOutputBlockSize() {
        return this.engine.getOutputBlockSize();
    }

    public final byte[] processBlock(byte[] data, int offset, int length) {
        if (this.key == null) {
            throw new IllegalStateException("RSA engine not initialised");
        }
        if (this.key instanceof RsaKeyParameters) {
            // Blind the input with a random factor, process it, then remove the factor
            RsaKeyParameters rsaKey = (RsaKeyParameters) this.key;
            BigNumber message = this.engine.convertInput(data, offset, length);
            BigNumber modulus = rsaKey.modulus;
            BigNumber r = this.generateRandom(modulus);
            // The core engine receives r^exponent·message mod modulus rather than the message
            // value itself.
            BigNumber encrypted = this.engine.processBlock(r.modPow(rsaKey.exponent, modulus).multiply(message).mod(modulus));
            BigNumber output = encrypted.multiply(r.modInverse(modulus)).mod(modulus);
            return this.engine.convertOutput(output);
        }
        BigNumber message = this.engine.processBlock(this.engine.convertInput(data, offset, length));
        return this.engine.convertOutput(message);
    }

    // Random nonzero value whose bit length lies between half and all of the modulus length
    private BigNumber generateRandom(BigNumber modulus) {
        int minBits;
        int maxBits;
        // With a 1024-bit modulus, maxBits is 1023 and minBits 511, and the step is (1023-511)/255
        // = 2. bitLength is then 511 + k·2 for k from 0 to 255, so it runs from 511 to 1021.
        int bitLength = (maxBits = modulus.bitLength() - 1) / 2
                + (this.random.nextInt() & 255) * ((maxBits - (minBits = maxBits / 2)) / 255);
        BigNumber r = new BigNumber(bitLength, this.random);
        while (r.equals(zeroValue)) {
            r = new BigNumber(bitLength, this.random);
        }
        return r;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jr");
        zeroValue = BigNumber.valueOf(0L);
    }

    public static void staticSuperCleaningRoutine() {
        zeroValue = null;
    }
}
