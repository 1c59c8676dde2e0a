/*
 * Holds ASN.1 elements in order and writes them as one DER SEQUENCE.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import multime.MultiME;

/**
 * A SEQUENCE written in DER: tag 0x30 around its elements' encodings, in order.
 */
public class DerSequence extends Asn1Sequence {
    static {
        MultiME.classLoaded("wf");
    }

    public DerSequence(EncodableList list) {
        // The list's order is kept, and it is the order in which encode writes the elements.
        for (int i = 0; i < list.size(); i++) {
            seq.addElement(list.get(i));
        }
    }

    public void encode(DerOutputStream out) throws IOException {
        // The elements go into a scratch buffer first because the DER length must be written
        // before the content; a sequence holding one null gives 30 02 05 00.
        ByteArrayOutputStream bOut = new ByteArrayOutputStream();
        DerOutputStream dOut = new DerOutputStream(bOut);
        for (int i = 0; i < size(); i++) {
            dOut.writeObject(getObjectAt(i));
        }
        out.writeEncoded(0x30, bOut.toByteArray());
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("wf");
    }

    public static void staticSuperCleaningRoutine() {
    }
}
