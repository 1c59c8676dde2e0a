/*
 * Derives key material by splitting a secret in two and expanding each half with HMAC over a
 * different digest. The two streams are xored into the output buffer.
 */
package unnamed;

import multime.MultiME;

/**
 * The TLS 1.0 pseudo-random function (RFC 2246, section 5).
 */
public final class KeyDerivation {
    static {
        MultiME.classLoaded("qk");
    }

    /**
     * Fills out with P_MD5(first half of secret, label + seed) xor P_SHA1(second half, label + seed);
     * the halves share the middle byte when the secret's length is odd.
     */
    public static void derive(byte[] secret, byte[] label, byte[] seed, byte[] out) {
        // For example, a 5-byte secret gives half 3, so MD5 uses bytes 0 to 2 and SHA-1 bytes 2 to
        // 4.
        int half = (secret.length + 1) / 2;
        byte[] labelSeed = new byte[label.length + seed.length];
        System.arraycopy(label, 0, labelSeed, 0, label.length);
        System.arraycopy(seed, 0, labelSeed, label.length, seed.length);
        byte[] md5Part = new byte[out.length];
        expand(new Md5Digest(), new KeyParameter(secret, 0, half), labelSeed, md5Part);
        // SHA-1 writes straight into out and overwrites whatever it held; the MD5 stream is then
        // xored over it.
        expand(new Sha1Digest(), new KeyParameter(secret, secret.length - half, half), labelSeed, out);
        for (int i = 0; i < out.length; i++) {
            out[i] ^= md5Part[i];
        }
    }

    /** P_hash: A(i) = HMAC(A(i-1)) from A(0) = seed; the output is HMAC(A(i) + seed), i = 1, 2, ... */
    private static void expand(Digest digest, KeyParameter secret, byte[] seed, byte[] out) {
        Hmac hmac = new Hmac(digest);
        hmac.init(secret);
        byte[] a = seed;
        byte[] chunk = new byte[hmac.macSize];
        // Each pass yields one HMAC-sized chunk. With a 48-byte out and SHA-1's 20 bytes, passes
        // start at 0, 20 and 40, and the last copies only 8 bytes.
        for (int pos = 0; pos < out.length; pos += chunk.length) {
            hmac.update(a, 0, a.length);
            a = new byte[hmac.macSize];
            hmac.doFinal(a, 0);
            hmac.update(a, 0, a.length);
            hmac.update(seed, 0, seed.length);
            hmac.doFinal(chunk, 0);
            System.arraycopy(chunk, 0, out, pos, Math.min(chunk.length, out.length - pos));
        }
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("qk");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
