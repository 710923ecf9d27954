/*
 * Holds a key and a value in final fields, each set once by the constructor.
 */
package unnamed;

public final class ValuePair {

    public final Object key;
    public final Object value;

    public ValuePair(Object key, Object value) {
        this.key = key;
        this.value = value;
    }
}
