/*
 * Holds a tag number and raw content bytes, writes them with DerOutputStream.writeEncoded, and
 * compares by tag and byte content.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * Primitive holding a tag number and its raw content bytes.
 */
 final public class TaggedBytes
  extends Asn1Primitive
{
  static
  {
    MultiME.classLoaded("ak");
  }

  public int tag;
  public byte[] data;

  public TaggedBytes(
      int     tag,
      byte[]  data)
  {
    this.tag = tag;
    this.data = data;
  }

  public final void encode(
      DerOutputStream out) throws IOException
  {
    out.writeEncoded(tag, data);
  }

  public final boolean equals(
      Object o)
  {
    // A null argument fails this test and yields false.
    if (!(o instanceof TaggedBytes))
    {
        return false;
    }

    TaggedBytes tb = (TaggedBytes)o;

    if (tag != tb.tag)
    {
        return false;
    }

    if (data.length != tb.data.length)
    {
        return false;
    }

    for (int i = 0; i < data.length; i++)
    {
        if (data[i] != tb.data[i])
        {
            return false;
        }
    }

    return true;
  }

  public final int hashCode()
  {
    int value = 0;

    byte[] b = data;

    for (int i = 0; i != b.length; i++)
    {
      // Each byte is shifted by its index modulo 4, so for data {1, 1} and tag 4 the value is 1 ^
      // 2 = 3, and the result is 3 ^ 4 = 7.
      value ^= (b[i] & 0xff) << (i % 4);
    }

    return value ^ tag;
  }

public static void staticClinitSuperClone()
{
MultiME.classLoaded("ak");
}

public static void staticSuperCleaningRoutine()
{
}
}
