/*
 * Holds an algorithm identifier with optional parameters and encodes it as a DER sequence of one
 * or two elements. Instances come from getInstance, which accepts an existing instance, an object
 * identifier, a dotted string or a decoded sequence. Only the sequence form can carry parameters.
 */
package unnamed;

import multime.MultiME;

public final class AlgorithmId extends AbstractEncodable {
   static {
      MultiME.classLoaded("bp");
   }
   private ObjectIdentifier algorithm;
   private Asn1Encodable parameters;
   /**
    * Set only by the sequence constructor, and only when it had a second element; buildPrimitive
    * appends the parameters just when this is true.
    */
   private boolean hasParameters = false;

   public static AlgorithmId getInstance(Object obj) {
      // Null and existing instances are returned unchanged, so getInstance(null) yields null; any
      // other unlisted type is rejected.
      if(obj != null && !(obj instanceof AlgorithmId)) {
         if(obj instanceof ObjectIdentifier) {
            return new AlgorithmId((ObjectIdentifier)obj);
         } else if(obj instanceof String) {
            return new AlgorithmId((String)obj);
         } else if(obj instanceof Asn1Sequence) {
            return new AlgorithmId((Asn1Sequence)obj);
         } else {
            throw new IllegalArgumentException("unknown object in factory");
         }
      } else {
         return (AlgorithmId)obj;
      }
   }

   private AlgorithmId(ObjectIdentifier algorithm) {
      this.algorithm = algorithm;
   }

   private AlgorithmId(String algorithmId) {
      this.algorithm = new ObjectIdentifier(algorithmId);
   }

   private AlgorithmId(Asn1Sequence sequence) {
      if(sequence.size() >= 1 && sequence.size() <= 2) {
         this.algorithm = ObjectIdentifier.getInstance(sequence.getObjectAt(0));
         if(sequence.size() == 2) {
            this.hasParameters = true;
            this.parameters = sequence.getObjectAt(1);
         } else {
            this.parameters = null;
         }

      } else {
         throw new IllegalArgumentException((new StringBuffer()).append("Bad sequence size: ").append(sequence.size()).toString());
      }
   }

   public final Asn1Primitive buildPrimitive() {
      EncodableList vector;
      (vector = new EncodableList()).add(this.algorithm);
      if(this.hasParameters) {
         vector.add(this.parameters);
      }

      return new DerSequence(vector);
   }

   public static void staticClinitSuperClone() {
      MultiME.classLoaded("bp");
   }

   public static void staticSuperCleaningRoutine() {
   }
}
