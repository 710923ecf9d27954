/*
 * Holds a boolean flag value beside its fixed default, parsing text with Boolean.parseBoolean and
 * passing values as Object so the FlagProperty base can handle every flag type alike.
 */
package unnamed;

public final class BooleanFlagProperty extends FlagProperty {
    public final boolean defaultValue;
    /**
     * Volatile, so a write through setValue is seen by threads that read getValue; it is false
     * until first set.
     */
    public volatile boolean value;

    public BooleanFlagProperty(String name, FlagSource observer, boolean defaultValue) {
        super(name, observer);
        this.defaultValue = defaultValue;
    }

    @Override
    public final Object getDefault() {
        return this.defaultValue;
    }

    @Override
    public final Object parse(String value) {
        // Any text other than "true" in any letter case, null included, parses to false.
        return Boolean.parseBoolean(value);
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final void setValue(Object value) {
        // A non-Boolean argument throws ClassCastException, and a null one throws
        // NullPointerException on unboxing.
        this.value = (Boolean) value;
    }

    @Override
    public final Object coerce(Object object) {
        return (Boolean) object;
    }

}
