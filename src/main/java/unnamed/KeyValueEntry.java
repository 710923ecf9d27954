/*
 * Read-only map entry: the getters return the constructor's key and value, and setValue always
 * throws UnsupportedOperationException.
 */
package unnamed;

import java.io.Serializable;

/**
 * An immutable key/value entry.
 */
public class KeyValueEntry extends BaseEntry implements Serializable {
    /**
     * Key and value may be null; the constructor does not check them.
     */
    public final Object key;

    public final Object value;

    public KeyValueEntry(Object key, Object value) {
        super(0);
        this.key = key;
        this.value = value;
    }

    @Override
    public final Object getKey() {
        return key;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final Object setValue(Object value) {
        throw new UnsupportedOperationException();
    }
}
