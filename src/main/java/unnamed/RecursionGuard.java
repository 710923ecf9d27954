/*
 * Closeable depth counter: close lowers depth by one and reports a mismatch error when depth is
 * already zero or below.
 */
package unnamed;

import java.io.Closeable;

public final class RecursionGuard implements Closeable {
    public static final DepthLocal depthLock = new DepthLocal(6);
    public int depth;

    @Override
    public final void close() {
        int i = this.depth;
        if (i > 0) {
            this.depth = i - 1;
        } else {
            Preconditions3.error("Mismatched calls to RecursionDepth (possible error in core library)");
        }
    }
}
