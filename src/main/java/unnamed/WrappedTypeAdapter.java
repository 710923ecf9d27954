/*
 * Adds nothing to ProtoAdapterBase; the constructor only forwards its argument.
 */
package unnamed;

public final class WrappedTypeAdapter extends ProtoAdapterBase {
    public WrappedTypeAdapter(ProtoLiteMessage targetClass) {
        super(targetClass);
    }
}
