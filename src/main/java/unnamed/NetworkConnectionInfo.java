/*
 * Value object pairing a network type with a mobile subtype, either of which may be null. equals
 * compares both fields null-safely, hashCode mixes their hashes with the multiplier 1000003, and
 * toString lists both. Because equals and hashCode read the same two fields, equal instances hash
 * alike.
 */
package unnamed;

public final class NetworkConnectionInfo extends NetworkInfoBase {
    /**
     * The network type.
     */
    public final NetworkType networkType;

    /**
     * The mobile subtype.
     */
    public final MobileSubtype mobileSubtype;

    public NetworkConnectionInfo(NetworkType networkType, MobileSubtype mobileSubtype) {
        this.networkType = networkType;
        this.mobileSubtype = mobileSubtype;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof NetworkInfoBase) {
            NetworkInfoBase other = (NetworkInfoBase) o;
            // A null field matches only a null field; otherwise the type's own equals decides. A
            // type mismatch returns false without comparing subtypes.
            if (this.networkType == null ? ((NetworkConnectionInfo) other).networkType == null : this.networkType.equals(((NetworkConnectionInfo) other).networkType)) {
                return this.mobileSubtype == null ? ((NetworkConnectionInfo) other).mobileSubtype == null : this.mobileSubtype.equals(((NetworkConnectionInfo) other).mobileSubtype);
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // Null fields contribute 0. With both null this is 1000003 * 1000003, which wraps in int
        // arithmetic to -721379959.
        return (1000003 * (1000003 * 1 ^ (this.networkType == null ? 0 : this.networkType.hashCode())) ^ (this.mobileSubtype == null ? 0 : this.mobileSubtype.hashCode()));
    }

    @Override
    public final String toString() {
        return "NetworkConnectionInfo{networkType=" + this.networkType + ", mobileSubtype=" + this.mobileSubtype + "}";
    }
}
