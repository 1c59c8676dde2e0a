/*
 * An ASN.1 IA5String value that stores its text as one char per byte. It encodes in DER under tag
 * 22, and compares and hashes by text alone.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

final public class Ia5String
    extends Asn1Value
    implements Asn1String
{
  static
  {
    MultiME.classLoaded("aq");
  }

    public String text;

    public Ia5String(byte[] string)
    {
        char[] chs = new char[string.length];

        for (int i = 0; i != chs.length; i++)
        {
            // Each byte maps to a char from 0 to 255; for example, byte -1 becomes char 255, so
            // every byte array round-trips.
            chs[i] = (char)(string[i] & 0xff);
        }

        this.text = new String(chs);
    }

    public final String getText()
    {
        return text;
    }

    private byte[] toBytes()
    {
        char[]  chars = text.toCharArray();
        byte[]  bytes = new byte[chars.length];

        for (int i = 0; i != chars.length; i++)
        {
            // Chars above 255 keep only their low eight bits, while text built from bytes comes
            // back unchanged.
            bytes[i] = (byte)chars[i];
        }

        return bytes;
    }

    public final void encode(DerOutputStream out) throws IOException
    {
        // 22 is the ASN.1 universal tag for IA5String; the content is the text's bytes, one per
        // char.
        out.writeEncoded(22, toBytes());
    }

    public final int hashCode()
    {
        // Hashes the text, as isEqualTo compares it, so equal values give equal hashes.
        return text.hashCode();
    }

    /**
     * Only another Ia5String can match, and it must have exactly the same text.
     */
    public final boolean isEqualTo(Asn1Primitive o)
    {
        if (!(o instanceof Ia5String))
        {
            return false;
        }

        Ia5String s = (Ia5String)o;

        return text.equals(s.text);
    }
public static void staticClinitSuperClone()
{
MultiME.classLoaded("aq");
}

public static void staticSuperCleaningRoutine()
{
}
}
