/*
 * Gives one way to reach the ASN.1 primitive behind any encodable value.
 */
package unnamed;

/**
 * Anything that can give its ASN.1 primitive.
 */
public interface Asn1Encodable {
    Asn1Primitive toPrimitive();
}
