package unnamed;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Vector;

import multime.MultiME;

public abstract class OctetString2 extends Asn1Value {
   public byte[] octets;

   static {
      MultiME.classLoaded("bt");
   }

   public static OctetString2 getInstance(Object obj) {
      if(obj != null && !(obj instanceof OctetString2)) {
         if(obj instanceof ObjectWrapper) {
            return getInstance(((ObjectWrapper)obj).getObject());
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
         return (OctetString2)obj;
      }
   }

   public OctetString2(byte[] octets) {
      this.octets = octets;
   }

   public byte[] getOctets() {
      return this.octets;
   }

   public int hashCode() {
      byte[] bytes = this.getOctets();
      int hash = 0;

      for(int i = 0; i != bytes.length; ++i) {
         hash ^= (bytes[i] & 255) << i % 4;
      }

      return hash;
   }

   public final boolean isEqualTo(Asn1Primitive other) {
      if(!(other instanceof OctetString2)) {
         return false;
      } else {
         byte[] otherOctets = ((OctetString2)other).octets;
         byte[] ownOctets = this.octets;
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

   public abstract void encode(DataWriter out) throws IOException;

   public String toString() {
      return (new StringBuffer()).append("#").append(new String(Hex.encode(this.octets))).toString();
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bt");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
