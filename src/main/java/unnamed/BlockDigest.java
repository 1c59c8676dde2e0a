/*
 * Feeds bytes through a four-byte buffer, handing each filled group to the subclass's
 * processBlock, and counts every byte written. Subclasses supply processBlock, writeBitLength and
 * produceDigest; finish calls them in that order after padding. reset clears the count, position
 * and buffer contents.
 */
package unnamed;

import multime.MultiME;

public abstract class BlockDigest implements Digest
{
    private byte[] buffer = new byte[4];

    private int bufferPos = 0;

    private long byteCount;

    static
    {
        MultiME.classLoaded("ij");
    }

    public final void writeByte(byte b)
    {
        buffer[bufferPos++] = b;

        if (bufferPos == buffer.length)
        {
            processBlock(buffer, 0);
            bufferPos = 0;
        }

        byteCount++;
    }

    public final void writeBytes(byte[] in, int inOff, int len)
    {
        // Top up a partly filled buffer first, so the direct loop below always starts on a
        // four-byte boundary.
        while ((bufferPos != 0) && (len > 0))
        {
            writeByte(in[inOff]);

            inOff++;
            len--;
        }

        // Strictly greater, so a final group of exactly 4 bytes goes through writeByte instead.
        while (len > buffer.length)
        {
            // Whole groups are processed straight from the caller's array, skipping the copy into
            // buffer.
            processBlock(in, inOff);

            inOff += buffer.length;
            len -= buffer.length;
            byteCount += buffer.length;
        }

        while (len > 0)
        {
            writeByte(in[inOff]);

            inOff++;
            len--;
        }
    }

    public final void finish()
    {
        // Taken before padding so the pad bytes are not counted; for example, 3 bytes written
        // gives 24.
        long bitLength = (byteCount << 3);

        // add the pad bytes.
        writeByte((byte)128);

        // After 3 bytes, the 0x80 fills the fourth slot, triggers processBlock and resets
        // bufferPos, so no zeros are added; after 4 bytes, 0x80 lands at slot 0 and three zeros
        // follow.
        while (bufferPos != 0)
        {
            writeByte((byte)0);
        }

        writeBitLength(bitLength);

        produceDigest();
    }

    public void reset()
    {
        byteCount = 0;
        bufferPos = 0;

        for (int i = 0; i < buffer.length; i++)
        {
            buffer[i] = 0;
        }
    }

    public final int getBlockLength()
    {
        return 64;
    }

    public abstract void processBlock(byte[] in, int inOff);

    public abstract void writeBitLength(long bitLength);

    public abstract void produceDigest();

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ij");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
