/*
 * Performs one of two updates on a SwapState when run: mode 0 copies pending into current, and any
 * other mode clears pending to null.
 */
package unnamed;

import j$.util.Objects;

public final class FieldUpdateRunnable implements Runnable {
    public final int mode;
    public final SwapState target;

    /**
     * Both branches reject a null target, so a bad argument fails at construction rather than
     * later when run executes.
     */
    public FieldUpdateRunnable(SwapState target, int mode) {
        this.mode = mode;
        switch (mode) {
            case 0: {
                this.target = (SwapState) Objects.requireNonNull(target);
                break;
            }
            default:{
                this.target = (SwapState) Objects.requireNonNull(target);
            }
        }

    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                this.target.current = this.target.pending;
                break;
            }
            default: {
                this.target.pending = null;
            }
        }
    }
}
