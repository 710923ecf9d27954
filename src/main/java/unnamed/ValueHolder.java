/*
 * Every instance returns one shared ValueSupplier, built once at class load, as its default value.
 */
package unnamed;

public final class ValueHolder extends MarkerOptionsBase implements OptionsSource {
    public static final ValueSupplier defaultValue;
    public boolean changed;

    @Override
    public final Object getDefaultValue() {
        return defaultValue;
    }

    static {
        defaultValue = new ValueSupplier(9);
    }
}
