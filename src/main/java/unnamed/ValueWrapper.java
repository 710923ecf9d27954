/*
 * Lazy that is initialized from the start: it returns the value given at construction, and
 * toString uses String.valueOf, so a null value prints as null.
 */
package unnamed;

import java.io.Serializable;

import kotlin.Lazy;

public final class ValueWrapper implements Lazy, Serializable {
    public final Object value;

    public ValueWrapper(Object value) {
        this.value = value;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        return String.valueOf(this.value);
    }
}
