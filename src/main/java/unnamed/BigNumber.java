/*
 * Wraps a java.math.BigInteger in an immutable object and forwards every operation to it, putting
 * each result in a new BigNumber so callers never touch the BigInteger itself. The static
 * initializer and staticClinitSuperClone both report "qg" to MultiME.classLoaded.
 */
package unnamed;

import java.math.BigInteger;
import java.util.Random;

import multime.MultiME;

/**
 * The big integers RSA works on; the arithmetic is java.math.BigInteger's.
 */
public final class BigNumber {
    /**
     * Set once by the private constructor, which every public constructor and every operation goes
     * through.
     */
    private final BigInteger value;

    static {
        MultiME.classLoaded("qg");
    }

    private BigNumber(BigInteger value) {
        this.value = value;
    }

    /** A random non-negative number below 2^bits. */
    public BigNumber(int bits, Random random) {
        // Uniform over 0 to 2^bits - 1, so bits 8 gives 0 to 255; a negative bits throws
        // IllegalArgumentException.
        this(new BigInteger(bits, random));
    }

    /** The magnitude as big-endian bytes, with the given sign. */
    public BigNumber(int signum, byte[] magnitude) {
        // A signum of -1, 0 or 1 gives the sign; signum 0 with a non-zero magnitude throws
        // NumberFormatException.
        this(new BigInteger(signum, magnitude));
    }

    public static BigNumber valueOf(long v) {
        return new BigNumber(BigInteger.valueOf(v));
    }

    public int bitLength() {
        return value.bitLength();
    }

    public int compareTo(BigNumber other) {
        return value.compareTo(other.value);
    }

    public BigNumber modPow(BigNumber exponent, BigNumber modulus) {
        return new BigNumber(value.modPow(exponent.value, modulus.value));
    }

    public BigNumber multiply(BigNumber other) {
        return new BigNumber(value.multiply(other.value));
    }

    public BigNumber mod(BigNumber modulus) {
        return new BigNumber(value.mod(modulus.value));
    }

    public BigNumber modInverse(BigNumber modulus) {
        // Throws ArithmeticException when the value has no inverse for the modulus or the modulus
        // is not positive.
        return new BigNumber(value.modInverse(modulus.value));
    }

    /** Two's-complement big-endian bytes, as BigInteger gives them. */
    public byte[] toByteArray() {
        // May carry a leading zero byte for the sign, so 255 gives {0x00, 0xFF}, two bytes rather
        // than one.
        return value.toByteArray();
    }

    public boolean equals(Object o) {
        return o instanceof BigNumber && value.equals(((BigNumber) o).value);
    }

    public int hashCode() {
        return value.hashCode();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qg");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
