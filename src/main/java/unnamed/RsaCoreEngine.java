/*
 * Works in three steps per block after init. convertInput turns bytes into a number below the
 * modulus, processBlock raises it to the chosen exponent, and convertOutput turns the result back
 * into bytes, padded to a fixed length when encrypting. init only records the key and the
 * direction. The block sizes come from the modulus length.
 */
package unnamed;

import multime.MultiME;

/**
 * Raw RSA: input^exponent mod modulus, with the private exponent for an RsaKeyParameters key and
 * the key's exponent otherwise.
 */
public final class RsaCoreEngine {
    private AsymmetricKey key;
    private boolean forEncryption;

    static {
        MultiME.classLoaded("qi");
    }

    public void init(boolean forEncryption, CipherParameters parameters) {
        if (parameters instanceof ParametersWithRandom) {
            // A random source wrapped around the key is dropped, because this engine uses only the
            // key.
            parameters = ((ParametersWithRandom) parameters).parameters;
        }
        // Any other parameter type fails this cast with a ClassCastException.
        this.key = (AsymmetricKey) parameters;
        this.forEncryption = forEncryption;
    }

    /** One byte less than the modulus when encrypting, so every input is below it. */
    public int getInputBlockSize() {
        // Bytes needed for the modulus, rounded up. A 1024-bit modulus gives 128: encryption takes
        // 127-byte input and gives 128 bytes, and decryption does the reverse.
        int size = (key.modulus.bitLength() + 7) / 8;
        return forEncryption ? size - 1 : size;
    }

    public int getOutputBlockSize() {
        int size = (key.modulus.bitLength() + 7) / 8;
        return forEncryption ? size : size - 1;
    }

    public BigNumber convertInput(byte[] data, int offset, int length) {
        byte[] block = new byte[length];
        System.arraycopy(data, offset, block, 0, length);
        // Signum 1 reads the bytes as an unsigned big-endian number, so a leading 0xff byte does
        // not make it negative.
        BigNumber input = new BigNumber(1, block);
        if (input.compareTo(key.modulus) >= 0) {
            throw new DataLengthException("input too large for RSA cipher");
        }
        return input;
    }

    public BigNumber processBlock(BigNumber input) {
        BigNumber exponent = key instanceof RsaKeyParameters ? ((RsaKeyParameters) key).privateExponent : key.exponent;
        return input.modPow(exponent, key.modulus);
    }

    /**
     * The value's bytes without the sign byte BigInteger puts before a set top bit; an encryption
     * is left-padded with zero bytes to the output block size.
     */
    public byte[] convertOutput(BigNumber result) {
        byte[] output = result.toByteArray();
        // For example, a 128-byte result with its top bit set comes back as 129 bytes with a
        // leading zero and is cut back to 128.
        if (output[0] == 0 && output.length > 1) {
            byte[] stripped = new byte[output.length - 1];
            System.arraycopy(output, 1, stripped, 0, stripped.length);
            output = stripped;
        }
        // A small result such as 5 gives one byte. When encrypting with a 128-byte block, it is
        // placed at the end of 128 bytes behind 127 zeros. A decryption keeps its short length.
        if (forEncryption && output.length < getOutputBlockSize()) {
            byte[] padded = new byte[getOutputBlockSize()];
            System.arraycopy(output, 0, padded, padded.length - output.length, output.length);
            return padded;
        }
        return output;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qi");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
