package unnamed;

/**
 * Marks the ASN.1 text-string primitives (IA5 in OctetString, T61 in ByteString).
 */
public interface Asn1String {
}
