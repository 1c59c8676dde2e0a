package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import multime.MultiME;

public abstract class AbstractEncodable
  implements Asn1Encodable
{
  static
  {
    MultiME.classLoaded("ad");
  }

public AbstractEncodable()
{
}

/**
   * Return an ASN.1 encoding byte string representing this object.
   *
   */
  public final byte[] encodeToBytes() throws IOException
  {
    ByteArrayOutputStream bOut = new ByteArrayOutputStream();
    Asn1OutputStream aOut = new Asn1OutputStream(bOut);

    aOut.writeObject(this);

    return bOut.toByteArray();
  }

  /**
   * Allow for a DER encoding if one is available.
   */
  public final byte[] getEncoded(String encoding)
    throws IOException
  {
    // Only the exact, case-sensitive name "DER" selects DerOutputStream; any other name falls back to
    // the Asn1OutputStream output, and a null name throws NullPointerException.
    if (encoding.equals("DER"))
    {
      ByteArrayOutputStream bOut = new ByteArrayOutputStream();
      DerOutputStream dOut = new DerOutputStream(bOut);

      dOut.writeObject(this);

      return bOut.toByteArray();
    }

    return encodeToBytes();
  }

  public final byte[] getEncodedDer()
  {
    try
    {
      return getEncoded("DER");
    }
    catch (IOException e)
    {
      // Encoding failure is reported as null, so callers must check the result.
      return null;
    }
  }

  /**
   * The primitive is rebuilt on every call, matching equals, so objects that build equal
   * primitives are equal and share a hash.
   */
  public int hashCode()
  {
    return buildPrimitive().hashCode();
  }

  public boolean equals(
      Object o)
  {
    if (this == o)
    {
        return true;
    }

    if (!(o instanceof Asn1Encodable))
    {
        return false;
    }

    Asn1Encodable other = (Asn1Encodable)o;

    return buildPrimitive().equals(other.toPrimitive());
  }

  /**
   * Return the ASN.1 primitive representing this encodable item.
   * @return a primitive representation.
   */
  public final Asn1Primitive toPrimitive()
  {
    return buildPrimitive();
  }

  public abstract Asn1Primitive buildPrimitive();
  
public static void staticClinitSuperClone()
{
MultiME.classLoaded("ad");
}

public static void staticSuperCleaningRoutine()
{
}
}
