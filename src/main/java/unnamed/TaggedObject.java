/*
 * Wraps one encodable value under a tag number. Encoding, comparison and hashing all go through
 * getObject, which asks the wrapped value for its primitive form on every call.
 */
package unnamed;

import java.io.IOException;

import multime.MultiME;

/**
 * An explicitly tagged object, [tagNo] around another object (tag numbers 0 to 30).
 */
public class TaggedObject extends Asn1Value {
    static {
        MultiME.classLoaded("wd");
    }

    public int tagNo;
    public Asn1Encodable obj;

    public TaggedObject(int tagNo, Asn1Encodable obj) {
        this.tagNo = tagNo;
        this.obj = obj;
    }

    public Asn1Primitive getObject() {
        return obj.toPrimitive();
    }

    public void encode(DerOutputStream out) throws IOException {
        // The tag byte is 0xa0 ORed with tagNo, so tagNo 3 gives 0xa3. The content is whatever
        // getEncoded("DER") returns for the wrapped value.
        out.writeEncoded(0xa0 | tagNo, getObject().getEncoded("DER"));
    }

    public boolean isEqualTo(Asn1Primitive other) {
        return other instanceof TaggedObject && tagNo == ((TaggedObject)other).tagNo
            && getObject().equals(((TaggedObject)other).getObject());
    }

    public int hashCode() {
        // Mixes tagNo into the wrapped value's hash, so objects that are equal, sharing tagNo and
        // an equal inner value, hash alike.
        return tagNo ^ getObject().hashCode();
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wd");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
