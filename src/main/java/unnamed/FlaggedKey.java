/*
 * Pairs a boolean flag with an octet-string value as a hash key that matches only when both the
 * value and the flag are equal.
 */
package unnamed;

import multime.MultiME;

public final class FlaggedKey {
    public boolean flag;
    public Asn1OctetString value;

    static {
        MultiME.classLoaded("jn");
    }

    public FlaggedKey(BooleanValue b, Asn1OctetString v) {
        this.flag = b.isTrue();
        this.value = v;
    }

    public FlaggedKey(boolean flag, Asn1OctetString v) {
        this.flag = flag;
        this.value = v;
    }

    public final int hashCode() {
        // XOR with -1 flips every bit, so the same value under opposite flags hashes differently;
        // value must be non-null.
        return this.flag ? this.value.hashCode() : this.value.hashCode() ^ -1;
    }

    public final boolean equals(Object o) {
        if (o instanceof FlaggedKey) {
            FlaggedKey key;
            return (key = (FlaggedKey) o).value.equals(this.value) && key.flag == this.flag;
        }
        return false;
    }

    public static void staticClinitSuperClone() {
        MultiME.classLoaded("jn");
    }

    public static void staticSuperCleaningRoutine() {}
}
