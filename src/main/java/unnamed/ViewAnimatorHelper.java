/*
 * Forwards alpha, translationY, duration, listener and cancel calls to a view's
 * ViewPropertyAnimator through a weak reference. Each call does nothing once the view has been
 * collected.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;

public final class ViewAnimatorHelper {
    /**
     * Weak, so this helper never keeps a view alive.
     */
    public final WeakReference<View> viewRef;

    public ViewAnimatorHelper(View view) {
        this.viewRef = new WeakReference<>(view);
    }

    public final void setAlpha(float f) {
        View view = this.viewRef.get();
        if (view != null) {
            // Alpha is the one setter that checks for null inline; its effect matches the
            // early-return style of the others.
            view.animate().alpha(f);
        }
    }

    public final void cancelAnimation() {
        View view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.animate().cancel();
    }

    public final void setDuration2(long j) {
        View view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.animate().setDuration(j);
    }

    public final void setAnimationListener(ViewAnimationListener viewAnimationListener) {
        View view = this.viewRef.get();
        if (view == null) {
            return;
        }
        // A non-null listener is wrapped in a bridge that holds the view. Null clears any listener
        // already on the animator.
        if (viewAnimationListener != null) {
            view.animate().setListener(new AnimatorListenerBridge(1, view, viewAnimationListener));
            return;
        }
        view.animate().setListener(null);
    }

    public final void setTranslationY(float f) {
        View view = this.viewRef.get();
        if (view == null) {
            return;
        }
        view.animate().translationY(f);
    }
}
