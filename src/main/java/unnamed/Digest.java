/*
 * A message digest that DigestRandomGenerator and Hmac feed byte by byte and read back through
 * doFinal.
 */
package unnamed;

public interface Digest {
    String getName();

    int getDigestSize();

    void writeByte(byte value);

    void writeBytes(byte[] data, int offset, int length);

    /**
     * Takes a buffer and a start offset but no length.
     */
    int doFinal(byte[] buffer, int offset);

    void reset();
}
