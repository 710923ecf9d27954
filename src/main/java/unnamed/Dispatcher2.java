/*
 * Routes a value to a PropertyEncoder according to mode. Mode 0 writes nothing.
 */
package unnamed;

public final class Dispatcher2 {

    public final int mode;

    public Dispatcher2(int mode) {
        this.mode = mode;
    }

    private final void noOp(PropertyEncoder po, Object value, ContextWriter writer) {
    }

    public final void dispatch(PropertyEncoder po, Object value, ContextWriter writer) {
        switch (mode) {
            case 0:
                break;
            default:
                // For depth-limited encoders, a RecursionGuard depth of 21 or more writes a plain
                // key-value pair instead of encoding the value further.
                if (po.depthLimited && ((RecursionGuard) RecursionGuard.depthLock.get()).depth > 20) {
                    writer.appendKeyValue(value, po.key);
                } else {
                    po.encode(value, writer);
                }
        }
    }
}
