package unnamed;

public interface Digest {
    String getName();

    int available();

    void writeByte(byte value);

    void writeBytes(byte[] data, int offset, int length);

    /**
     * Takes a buffer and a start offset but no length.
     */
    int readBytes(byte[] buffer, int offset);

    void flush();
}
