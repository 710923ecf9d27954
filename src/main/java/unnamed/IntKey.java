/*
 * Key holding one int; two IntKeys are equal exactly when their values match, and the hash is the
 * value times 31, so 2 hashes to 62.
 */
package unnamed;

public final class IntKey extends Key {
    public final int value;

    public IntKey(int i) {
        this.value = i;
    }

    public final boolean equals(Object obj) {
        if (obj instanceof IntKey) {
            IntKey marker = (IntKey) obj;
            if (marker.value == this.value) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        return this.value * 31;
    }
}
