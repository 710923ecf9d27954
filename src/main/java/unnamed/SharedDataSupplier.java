/*
 * A singleton supplier that creates one MeasurementFlags at construction and wraps it in an
 * InstanceHolder. get returns the holder's value field, cast to MeasurementFlags.
 */
package unnamed;

import com.google.common.base.Supplier;

public final class SharedDataSupplier implements Supplier {
    public static final SharedDataSupplier INSTANCE = new SharedDataSupplier();
    public final InstanceHolder delegate;

    public SharedDataSupplier() {
        MeasurementFlags measurementFlags = new MeasurementFlags();
        this.delegate = new InstanceHolder(measurementFlags);
    }

    @Override
    public final Object get() {
        return (MeasurementFlags) this.delegate.value;
    }
}
