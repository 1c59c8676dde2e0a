/*
 * Wraps a byte array as an ASN.1 OCTET STRING whose equality, hash and text form come only from
 * those bytes; subclasses supply the encoding. getInstance turns the other objects it accepts into
 * one: it unwraps a tagged object recursively, and it makes a sequence into a VectorOctetString
 * over the sequence's elements.
 */
package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import multime.MultiME;

public abstract class Asn1OctetString extends Asn1Value {
   public byte[] octets;

   static {
      MultiME.classLoaded("bt");
   }

   /**
    * Null and octet strings come back as given; any other type fails with IllegalArgumentException
    * naming its class.
    */
   public static Asn1OctetString getInstance(Object obj) {
      if(obj != null && !(obj instanceof Asn1OctetString)) {
         if(obj instanceof TaggedObject) {
            return getInstance(((TaggedObject)obj).getObject());
         } else if(obj instanceof Asn1Sequence) {
            Vector parts = new Vector();
            Enumeration objects = ((Asn1Sequence)obj).getObjects();

            while(objects.hasMoreElements()) {
               parts.addElement(objects.nextElement());
            }

            return new VectorOctetString(parts);
         } else {
            throw new IllegalArgumentException((new StringBuffer()).append("illegal object in getInstance: ").append(obj.getClass().getName()).toString());
         }
      } else {
         return (Asn1OctetString)obj;
      }
   }

   public Asn1OctetString(byte[] octets) {
      this.octets = octets;
   }

   public byte[] getOctets() {
      return this.octets;
   }

   public int hashCode() {
      byte[] bytes = this.getOctets();
      int hash = 0;

      for(int i = 0; i != bytes.length; ++i) {
         // Each byte is shifted left by its index mod 4 (0 to 3 bits) and XORed in: bytes {1, 1}
         // give 1 ^ 2 = 3.
         hash ^= (bytes[i] & 255) << i % 4;
      }

      return hash;
   }

   public final boolean isEqualTo(Asn1Primitive other) {
      if(!(other instanceof Asn1OctetString)) {
         return false;
      } else {
         byte[] otherOctets = ((Asn1OctetString)other).octets;
         byte[] ownOctets = this.octets;
         // Compares the octets fields of both sides; a different length or the first differing
         // byte ends the test with false.
         if(otherOctets.length != ownOctets.length) {
            return false;
         } else {
            for(int i = 0; i != otherOctets.length; ++i) {
               if(otherOctets[i] != ownOctets[i]) {
                  return false;
               }
            }

            return true;
         }
      }
   }

   public abstract void encode(DerOutputStream out) throws IOException;

   public String toString() {
      // Prints "#" followed by the hex of the bytes, so two bytes give "#" plus four hex digits.
      return (new StringBuffer()).append("#").append(new String(Hex.encode(this.octets))).toString();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
