/*
 * Checks the crypto code against the JDK. RSA is compared with raw JDK RSA, CBC runs over a JDK
 * AES block, and MD5 and SHA-1 are compared with MessageDigest. The TLS 1.0 record layer is
 * checked against a key block, MAC and CBC stream built here with Mac and Cipher. The helpers jdk,
 * prf and mac rebuild the server side independently, so the suite is checked from outside rather
 * than against its own output. The random generators are checked for seeding order and for two
 * sources drawing different bytes.
 */
package unnamed;

import static org.junit.Assert.*;

import java.io.IOException;
import java.math.BigInteger;
import java.security.*;
import java.security.interfaces.*;
import java.util.Arrays;
import javax.crypto.*;
import javax.crypto.spec.*;

import org.junit.Test;

public class CryptoTest {
    /** Raw AES over the JDK: the code has no block cipher of its own. */
    static class Aes implements BlockCipher {
        Cipher c;
        public void init(boolean enc, CipherParameters p) {
            try {
                // ECB without padding makes each processBlock one plain AES block, which
                // CbcBlockCipher chains around.
                c = Cipher.getInstance("AES/ECB/NoPadding");
                c.init(enc ? Cipher.ENCRYPT_MODE : Cipher.DECRYPT_MODE, new SecretKeySpec(((KeyParameter) p).key, "AES"));
            } catch (GeneralSecurityException e) { throw new RuntimeException(e); }
        }
        public int getBlockSize() { return 16; }
        public int processBlock(byte[] in, int i, byte[] out, int o) {
            try { return c.update(in, i, 16, out, o); } catch (GeneralSecurityException e) { throw new RuntimeException(e); }
        }
        public void reset() {}
    }

    /**
     * Key and IV are taken as 16-byte windows at offsets, so a single key block array can supply
     * both.
     */
    static Cipher jdk(String alg, int mode, byte[] key, int off, byte[] iv, int ivOff) throws Exception {
        Cipher c = Cipher.getInstance(alg);
        c.init(mode, new SecretKeySpec(key, off, 16, "AES"), new IvParameterSpec(iv, ivOff, 16));
        return c;
    }

    /**
     * Signum 1 keeps values with a high first byte positive, and the extra leading zero byte from
     * toByteArray does no harm.
     */
    static BigNumber big(BigInteger b) { return new BigNumber(1, b.toByteArray()); }

    @Test
    public void rsaRoundTripAndJdkInterop() throws Exception {
        KeyPairGenerator g = KeyPairGenerator.getInstance("RSA");
        g.initialize(1024);
        KeyPair kp = g.generateKeyPair();
        RSAPrivateCrtKey priv = (RSAPrivateCrtKey) kp.getPrivate();
        AsymmetricKey pub = new AsymmetricKey(big(priv.getModulus()), big(priv.getPublicExponent()));
        RsaKeyParameters key = new RsaKeyParameters(pub.modulus, pub.exponent, big(priv.getPrivateExponent()));
        byte[] msg = "attack at dawn".getBytes();
        RsaEngine enc = new RsaEngine(), dec = new RsaEngine();
        enc.init(true, pub);
        dec.init(false, new ParametersWithRandom(key, new SecureRandomSource()));
        // enc holds only the public key and dec the private exponent with a random source; the
        // round trip shows they are inverses.
        byte[] ct = enc.processBlock(msg, 0, msg.length);
        assertArrayEquals(msg, dec.processBlock(ct, 0, ct.length));
        Cipher c = Cipher.getInstance("RSA/ECB/NoPadding");
        c.init(Cipher.ENCRYPT_MODE, kp.getPublic());
        ct = c.doFinal(msg);
        // Raw JDK RSA output is a full 128-byte block, yet decrypting it gives back exactly the 14
        // message bytes, so leading zeros are dropped on this side.
        assertArrayEquals(msg, dec.processBlock(ct, 0, ct.length));
        // The message that encrypts to 2: the leading zero bytes stay, a whole block
        byte[] two = new byte[128], m = BigInteger.TWO.modPow(priv.getPrivateExponent(), priv.getModulus()).toByteArray();
        // 2^d mod n raised to e gives back 2, so the output must be 127 zeros followed by 02.
        two[127] = 2;
        assertArrayEquals(two, enc.processBlock(m, 0, m.length));
    }

    @Test
    public void cbcMatchesJdkAndRejectsBadInput() throws Exception {
        byte[] key = new byte[16], iv = new byte[16], data = new byte[48];
        for (int i = 0; i < 48; i++) data[i] = (byte) (i * 7);
        // The key is all zero and the IV differs from zero only in byte 3; the data is i*7, so
        // every block differs.
        iv[3] = 9;
        CbcBlockCipher cbc = new CbcBlockCipher(new Aes());
        cbc.init(true, new ParametersWithIV(new KeyParameter(key, 0, 16), iv, 0, 16));
        byte[] out = data.clone();
        // In-place processing, one 16-byte block at a time, must match the JDK's CBC over all 48
        // bytes, which shows the chaining carries across calls.
        for (int b = 0; b < 48; b += 16) cbc.processBlock(out, b, out, b);
        assertArrayEquals(jdk("AES/CBC/NoPadding", Cipher.ENCRYPT_MODE, key, 0, iv, 0).doFinal(data), out);
        cbc.init(false, new ParametersWithIV(new KeyParameter(key, 0, 16), iv, 0, 16));
        for (int b = 0; b < 48; b += 16) cbc.processBlock(out, b, out, b);
        assertArrayEquals(data, out);
        // From offset 40 only 8 bytes remain, less than one block.
        try { cbc.processBlock(out, 40, out, 0); fail(); } catch (DataLengthException e) { }
        // An 8-byte IV isn't the block size, so init refuses it.
        try { cbc.init(true, new ParametersWithIV(new KeyParameter(key, 0, 16), iv, 0, 8)); fail(); }
        catch (IllegalArgumentException e) { }
    }

    /**
     * TLS 1.0 P_hash: A(1) is the MAC of the seed, each round emits the MAC of A(i) followed by
     * the seed, and the output is cut to n. The 24-byte key is one half of the 48-byte secret.
     * doFinal resets the Mac, so update(a) starts the next MAC fresh.
     */
    static byte[] prf(String alg, byte[] s, int off, byte[] seed, int n) throws Exception {
        Mac m = Mac.getInstance(alg);
        m.init(new SecretKeySpec(s, off, 24, alg));
        byte[] out = new byte[n], a = seed;
        for (int o = 0; o < n;) {
            a = m.doFinal(a);
            m.update(a);
            for (byte x : m.doFinal(seed)) if (o < n) out[o++] = x;
        }
        return out;
    }

    /** The server's side of a TLS 1.0 AES-128/SHA-1 record, built with the JDK. */
    static byte[] mac(byte[] kb, int off, long seq, byte[] data, int len) throws Exception {
        Mac m = Mac.getInstance("HmacSHA1");
        m.init(new SecretKeySpec(kb, off, 20, "HmacSHA1"));
        // The sequence number goes in as eight big-endian bytes, followed by type 23, version 3.1
        // and the two-byte length, forming the TLS 1.0 MAC input.
        for (int s = 56; s >= 0; s -= 8) m.update((byte) (seq >>> s));
        m.update(new byte[] { 23, 3, 1, (byte) (len >> 8), (byte) len });
        m.update(data, 0, len);
        return m.doFinal();
    }

    @Test
    public void tlsRecordsRoundTripAndTamperRaises() throws Exception {
        byte[] master = new byte[48], client = new byte[32], server = new byte[32];
        for (int i = 0; i < 48; i++) master[i] = (byte) i;
        Arrays.fill(client, (byte) 1);
        Arrays.fill(server, (byte) 2);
        CipherWithMac suite = new CipherWithMac(new CbcBlockCipher(new Aes()), new CbcBlockCipher(new Aes()),
                new Sha1Digest(), new Sha1Digest(), 16, (short) 0);
        suite.initKeys(master, client, server);
        // The seed is key expansion, then the server random, then the client random: 13+32+32 = 77
        // bytes.
        byte[] seed = new byte[77];
        System.arraycopy("key expansion".getBytes(), 0, seed, 0, 13);
        System.arraycopy(server, 0, seed, 13, 32);
        System.arraycopy(client, 0, seed, 45, 32);
        // XORs the MD5 stream over the first half of the secret with the SHA-1 stream over the
        // second. The 104 bytes split as client MAC 0-19, server MAC 20-39, client key 40-55,
        // server key 56-71, client IV 72-87 and server IV 88-103.
        byte[] kb = prf("HmacMD5", master, 0, seed, 104), sha = prf("HmacSHA1", master, 24, seed, 104);
        for (int i = 0; i < 104; i++) kb[i] ^= sha[i];
        byte[] msg = "<presence/>".getBytes();
        // The 11 message bytes plus a 20-byte MAC make 31, padded to 32. Decrypting with the
        // client key and IV gives the message, then its MAC at sequence 0.
        byte[] plain = jdk("AES/CBC/NoPadding", Cipher.DECRYPT_MODE, kb, 40, kb, 72).doFinal(suite.encrypt((short) 23, msg, 0, 11));
        assertArrayEquals(msg, Arrays.copyOf(plain, 11));
        assertArrayEquals(mac(kb, 0, 0, msg, 11), Arrays.copyOfRange(plain, 11, 31));
        Cipher srv = jdk("AES/CBC/NoPadding", Cipher.ENCRYPT_MODE, kb, 56, kb, 88);
        // The server record is 11+20 = 31 bytes, and the zero left in byte 31 is a valid padding
        // length of zero.
        byte[] rec = new byte[32];
        System.arraycopy(msg, 0, rec, 0, 11);
        System.arraycopy(mac(kb, 20, 0, msg, 11), 0, rec, 11, 20);
        // update keeps the CBC state, so the second record chains from the first one's last block,
        // and the suite must do the same on its side.
        rec = srv.update(rec);
        assertArrayEquals(msg, suite.decrypt((short) 23, rec, 0, 32, new AlertSink()));
        rec = new byte[32];
        System.arraycopy(msg, 0, rec, 0, 11);
        // This is the second incoming record, so its MAC uses sequence 1.
        System.arraycopy(mac(kb, 20, 1, msg, 11), 0, rec, 11, 20);
        rec = srv.update(rec);
        // Flipping a bit in the first ciphertext block garbles that block's plaintext, so the MAC
        // check fails with IOException.
        rec[3] ^= 1;
        try { suite.decrypt((short) 23, rec, 0, 32, new AlertSink()); fail(); } catch (IOException e) { }
    }

    static String hex(Digest d, byte[] in) {
        d.writeBytes(in, 0, in.length);
        byte[] out = new byte[d.getDigestSize()];
        d.doFinal(out, 0);
        // toString(16) drops leading zeros, and both sides of each comparison go through the same
        // conversion.
        return new BigInteger(1, out).toString(16);
    }

    @Test
    public void md5AndSha1Digests() throws Exception {
        assertEquals("900150983cd24fb0d6963f7d28e17f72", hex(new Md5Digest(), "abc".getBytes()));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", hex(new Sha1Digest(), "abc".getBytes()));
        byte[] in = new byte[130];
        // Lengths 0 to 129 cross the 55/56-byte padding edge and the 64-byte block boundaries more
        // than once.
        for (int n = 0; n < 130; n++) {
            in[n] = (byte) n;
            byte[] part = Arrays.copyOf(in, n);
            assertEquals(new BigInteger(1, MessageDigest.getInstance("MD5").digest(part)).toString(16), hex(new Md5Digest(), part));
            assertEquals(new BigInteger(1, MessageDigest.getInstance("SHA-1").digest(part)).toString(16), hex(new Sha1Digest(), part));
        }
    }

    @Test
    public void keyStreamSeedsWithEightBytesAndRandomSourceDraws() {
        DigestRandomGenerator a = new DigestRandomGenerator(new Sha1Digest()), b = new DigestRandomGenerator(new Sha1Digest());
        // writeLong feeds the low byte first: 0x80, 07 and so on up to 01, the same bytes b gets,
        // so both generate the same stream.
        a.writeLong(0x0102030405060780L);
        b.writeBytes(new byte[] { (byte) 0x80, 7, 6, 5, 4, 3, 2, 1 });
        byte[] x = new byte[50], y = new byte[50];
        a.fillKeystream(x);
        b.fillKeystream(y);
        assertArrayEquals(x, y);
        // A second fill continues from a's state, so it doesn't repeat x.
        a.fillKeystream(y);
        assertFalse(Arrays.equals(x, y));
        SecureRandomSource r = new SecureRandomSource(), s = new SecureRandomSource();
        r.nextBytes(x);
        s.nextBytes(y);
        // Two fresh sources draw different bytes.
        assertFalse(Arrays.equals(x, y));
    }
}
