package unnamed;

/**
 * Pairs a key descriptor with a value; neither is checked for null.
 */
public final class ValuePair {

    public final KeyDescriptor key;
    public final Object value;

    public ValuePair(KeyDescriptor key, Object value) {
        this.key = key;
        this.value = value;
    }
}
