/*
 * Completes a fragment view's animated transition when its animator ends. It first ends the
 * container's view transition for the view. Then, for a pop, it applies the view state to the
 * operation's fragment. Last, it tells the callback that the transition is complete.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

import j$.util.Objects;

public final class TransitionEndListener extends AnimatorListenerAdapter {
    public final ViewGroup container;
    public final View view;
    public final boolean isPop;
    public final FragmentOperation operation;
    public final TransitionCallback callback;

    public TransitionEndListener(ViewGroup viewGroup, View view, boolean isPop, FragmentOperation fragmentOperation, TransitionCallback callback) {
        this.container = viewGroup;
        this.view = view;
        this.isPop = isPop;
        this.operation = fragmentOperation;
        this.callback = callback;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Ends the hold that startViewTransition placed on the view, so a pending removal can go
        // through.
        this.container.endViewTransition(this.view);
        boolean z = this.isPop;
        FragmentOperation fragmentOperation = this.operation;
        if (z) {
            ViewStates.applyState(this.view, fragmentOperation.fragment);
        }
        this.callback.onComplete();
        if (Logger.isLoggable(2)) {
            Objects.toString(fragmentOperation);
        }
    }
}
