/*
 * Shares one LazyValueHolder, computed at class load if FeatureFlags.isEnabled() and otherwise
 * left with a null value.
 */
package unnamed;

public final class DefaultTaskHolder {
    public static final LazyValueHolder HOLDER;

    static {
        LazyValueHolder holder = new LazyValueHolder(14, false);
        holder.value = FeatureFlags.isEnabled() ? holder.compute() : null;
        HOLDER = holder;
    }

}
