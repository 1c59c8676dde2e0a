/*
 * Declares a block cipher that is initialised with a direction and parameters and then fed one
 * block per processBlock call.
 */
package unnamed;

/**
 * A symmetric block cipher: processBlock handles one block and returns its length.
 */
public interface BlockCipher {
    void init(boolean encrypting, CipherParameters params);

    int getBlockSize();

    int processBlock(byte[] in, int inOff, byte[] out, int outOff);

    void reset();
}
