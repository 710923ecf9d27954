/*
 * Forwards Drawable.Callback events to a target chosen by kind. With kind 0 the calls go to the
 * WrappedDrawable's own invalidate and schedule methods. With kind 1, scheduling calls go to an
 * optional Drawable.Callback and invalidation is ignored. Any other kind updates a StateHolder's
 * tick and intrinsic size, and posts or removes runnables on the main handler from FrameClock.
 */
package unnamed;

import android.graphics.drawable.Drawable;
import android.os.Handler;

public final class CallbackDispatcher implements Drawable.Callback {
    // Selects how the callbacks are forwarded to the target.
    public final int kind;
    /**
     * The target's runtime type must match kind, or the casts below throw ClassCastException. The
     * no-argument constructor leaves it null with kind 1, which drops every call until a target is
     * set.
     */
    public Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void invalidateDrawable(Drawable drawable) {
        switch (this.kind) {
            case 0:
                ((WrappedDrawable) this.target).invalidateSelf();
                break;
            case 1:
                break;
            default:
                // getClass works as a null check, so a null drawable throws NullPointerException
                // here.
                drawable.getClass();
                StateHolder stateHolder = (StateHolder) this.target;
                AnimationControls invalidateTick = stateHolder.invalidateTick;
                // Each invalidation raises the tick by one (for example 4 becomes 5), giving each
                // invalidation a distinct value.
                invalidateTick.setValue(((Number) invalidateTick.getValue()).intValue() + 1);
                // The intrinsic size is read again after every invalidation and wrapped as a
                // FloatSizeUtils from its packed long form.
                long size = FrameClock.intrinsicSize(stateHolder.drawable);
                stateHolder.intrinsicSize.setValue(new FloatSizeUtils(size));
                break;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void scheduleDrawable(Drawable drawable, Runnable runnable, long j) {
        switch (this.kind) {
            case 0:
                ((WrappedDrawable) this.target).scheduleSelf(runnable, j);
                break;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                // A null callback silently drops the request.
                if (callback != null) {
                    callback.scheduleDrawable(drawable, runnable, j);
                }
                break;
            default:
                drawable.getClass();
                runnable.getClass();
                ((Handler) FrameClock.mainHandler.getValue()).postAtTime(runnable, j);
                break;
        }
    }

    @Override // android.graphics.drawable.Drawable.Callback
    public final void unscheduleDrawable(Drawable drawable, Runnable runnable) {
        switch (this.kind) {
            case 0:
                ((WrappedDrawable) this.target).unscheduleSelf(runnable);
                break;
            case 1:
                Drawable.Callback callback = (Drawable.Callback) this.target;
                if (callback != null) {
                    callback.unscheduleDrawable(drawable, runnable);
                }
                break;
            default:
                drawable.getClass();
                runnable.getClass();
                ((Handler) FrameClock.mainHandler.getValue()).removeCallbacks(runnable);
                break;
        }
    }

    private final void drawableChanged(Drawable drawable) {
    }

    public CallbackDispatcher() {
        this.kind = 1;
    }
}
