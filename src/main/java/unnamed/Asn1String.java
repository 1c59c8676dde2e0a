package unnamed;

/**
 * Marks the ASN.1 text-string primitives (IA5 in Ia5String, T61 in T61String).
 */
public interface Asn1String {
}
