/*
 * Produces a keystream by hashing. Seed bytes and longs go into the digest, and fillKeystream
 * reads digest outputs block by block, feeding each used block and a running counter back in
 * before the next one. Every public method locks the instance, so threads take turns on the one
 * digest state.
 */
package unnamed;

import multime.MultiME;

public final class DigestRandomGenerator
{
    private long counter;

    private Digest cipher;

    private byte[] block;

    static
    {
        MultiME.classLoaded("ih");
    }

    public DigestRandomGenerator(Digest cipher)
    {
        this.cipher = cipher;
        // One block is as long as the digest size at construction.
        this.block = new byte[cipher.getDigestSize()];
        // Counter values start at 1 and grow by one per block consumed.
        this.counter = 1;
    }

    /**
     * Seed bytes go straight into the digest and mix with whatever it already holds.
     */
    public void writeBytes(byte[] bytes)
    {
        synchronized (this)
        {
            writeBlock(bytes);
        }
    }

    public void writeLong(long l)
    {
        synchronized (this)
        {
            // Fed low byte first, e.g. 1 becomes 01 00 00 00 00 00 00 00.
            for (int i = 0; i != 8; i++)
            {
                cipher.writeByte((byte)l);
                l >>>= 8;
            }
        }
    }

    public void fillKeystream(byte[] bytes)
    {
        fillRange(bytes, 0, bytes.length);
    }

    /**
     * Fills bytes[offset] up to bytes[end - 1], and the loop stops only on i == end, so end must
     * not be below offset. With a 20-byte digest, filling 45 bytes reads three blocks, leaves 15
     * bytes of the last one unused and advances the counter from 1 to 4.
     */
    private void fillRange(byte[] bytes, int offset, int end)
    {
        synchronized (this)
        {
            int pos = 0;

            // Even an empty range loads one block and advances the counter once.
            loadBlock(block);

            for (int i = offset; i != end; i++)
            {
                // A used-up block is fed back with the next counter before the next block is read.
                if (pos == block.length)
                {
                    writeCounter(counter++);
                    writeBlock(block);
                    loadBlock(block);
                    pos = 0;
                }

                bytes[i] = block[pos++];
            }

            // After the fill the counter and block are fed back, so the next call never reuses
            // this block's unused bytes.
            writeCounter(counter++);
            writeBlock(block);
        }
    }

    /**
     * Uses the same low-byte-first layout as writeLong but takes no lock; its only caller already
     * holds it.
     */
    private void writeCounter(long l)
    {
        for (int i = 0; i != 8; i++)
        {
            cipher.writeByte((byte)l);
            l >>>= 8;
        }
    }

    private void writeBlock(byte[] bytes)
    {
        cipher.writeBytes(bytes, 0, bytes.length);
    }

    /**
     * Writes the digest output over the whole buffer from index 0, replacing the previous block.
     */
    private void loadBlock(byte[] bytes)
    {
        cipher.doFinal(bytes, 0);

    }

    public static void staticClinitSuperClone()
    {
        MultiME.classLoaded("ih");
    }

    public static void staticSuperCleaningRoutine()
    {
    }
}
