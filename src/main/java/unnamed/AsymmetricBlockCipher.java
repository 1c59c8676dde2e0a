/*
 * init sets direction and key before any processBlock call; the two size getters give callers the
 * block sizes.
 */
package unnamed;

/**
 * An asymmetric cipher that turns one block into another (RsaEngine).
 */
public interface AsymmetricBlockCipher {
    void init(boolean forEncryption, CipherParameters parameters);

    int getInputBlockSize();

    int getOutputBlockSize();

    byte[] processBlock(byte[] data, int offset, int length);
}
