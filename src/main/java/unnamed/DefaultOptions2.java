/*
 * Supplies one shared DEFAULT instance of this ConfigOptions implementation. Equality rejects any
 * object that is not a DefaultOptions2, and the hash comes from a fixed array of values.
 */
package unnamed;

import java.util.Arrays;

public final class DefaultOptions2 implements ConfigOptions {
    public static final DefaultOptions2 DEFAULT = new DefaultOptions2();

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Any object that is not a DefaultOptions2, including null, is unequal before any field
        // comparison runs.
        if (!(obj instanceof DefaultOptions2)) {
            return false;
        }
        boolean matches = ObjectChecks.equal(null, null);
        return matches && ObjectChecks.equal(
            null,
            null
        ) && ObjectChecks.equal(
            null,
            null
        ) && ObjectChecks.equal(
            null,
            null
        ) && ObjectChecks.equal(null, null);
    }

    @Override
    public final int hashCode() {
        // The array holds only constants, so every instance produces the same hash value.
        return Arrays.hashCode(new Object[]{
            Boolean.FALSE,
            Boolean.FALSE,
            null,
            Boolean.FALSE,
            Boolean.FALSE,
            null,
            null,
            null,
            null
        });
    }
}
