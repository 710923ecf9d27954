/*
 * Non-null string key whose equality and hash follow the wrapped string, so equal strings make
 * equal keys.
 */
package unnamed;

/** Wraps a non-null string and compares by its value. */
public final class StringKey {

    public final String value;

    public StringKey(String value) {
        if (value == null) throw new NullPointerException();
        this.value = value;
    }

    @Override
    public final boolean equals(Object o) {
        if (o instanceof StringKey) {
            StringKey otherKey = (StringKey) o;
            return CommonUtils.equalsNullSafe(this.value, otherKey.value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // value is never null, so this cannot throw, and equal keys give equal hashes.
        return value.hashCode();
    }

    @Override
    public final String toString() {
        // Returns the raw string with no wrapping text.
        return value;
    }
}
