/*
 * Wraps one ASN.1 BOOLEAN content byte. getInstance returns an existing instance, builds one from
 * an octet string's first byte, or unwraps a tagged object recursively; encode writes the byte
 * back under tag 1.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

public final class BooleanValue extends Asn1Value {
  /**
   * Holds 0xff or 0 when built from a boolean, otherwise the first octet unchanged.
   */
  public byte value;

  static {
    MultiME.classLoaded("gs");
    new BooleanValue(false);
    new BooleanValue(true);
  }

  /**
   * Null returns null; other types raise IllegalArgumentException naming their class.
   */
  public static BooleanValue getInstance(Object obj) {
    if (obj == null || obj instanceof BooleanValue) {
      return (BooleanValue)obj;
    } 
    if (obj instanceof Asn1OctetString) {
      return new BooleanValue(((Asn1OctetString)obj).getOctets());
    }
    if (obj instanceof TaggedObject) {
      return getInstance(((TaggedObject)obj).getObject());
    }
    throw new IllegalArgumentException(new StringBuffer().append("illegal object in getInstance: ").append(obj.getClass().getName()).toString());
  }

  /**
   * @param octets
   * The octets representing the boolean.
   */
  public BooleanValue(byte[] octets) {
    // An empty array throws ArrayIndexOutOfBoundsException.
    value = octets[0];
  }

  /**
   * Create a BooleanValue based on a boolean value.
   * @param value
   * The value of the BooleanValue.
   */
  public BooleanValue(boolean value) {
    this.value = value ? (byte)0xff : (byte)0;
  }

  public final boolean isTrue() {
    return value != 0;
  }

  public final void encode(DerOutputStream out) throws IOException {
    byte[] bytes = new byte[1];

    bytes[0] = value;

    out.writeEncoded(1, bytes);
  }

  /**
   * Raw bytes are compared, so 0x01 and 0xff differ although both report isTrue.
   */
  public final boolean isEqualTo(Asn1Primitive other) {
    return
      other != null &&
      other instanceof BooleanValue &&
      value == ((BooleanValue)other).value;
  }

  public final int hashCode() {
    // True built from a boolean hashes to -1, the signed value of 0xff.
    return value;
  }

  public final String toString() {
    return (value != 0) ? "TRUE" : "FALSE";
  }

  public static void staticClinitSuperClone() {
    MultiME.classLoaded("gs");
    new BooleanValue(false);
    new BooleanValue(true);
  }

  public static void staticSuperCleaningRoutine() {}
}
