/*
 * Finishes one half of an item change animation. When the animation ends, it detaches itself from
 * the view's animator, restores the view's alpha and translation, and reports to the host. Phase 0
 * handles the item's old holder and any other phase its new one. The holder leaves the host's
 * running list before checkFinished runs, so the check already sees it gone.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

/**
 * Resets a view after a change animation; phase 0 finishes the old item, any other phase the new one.
 */
public final class ItemAnimatorListener extends AnimatorListenerAdapter {
    public final ItemAnimatorHost holder;
    public final ItemInfo item;
    public final ViewPropertyAnimator animator;
    public final View view;
    public final int phase;

    public ItemAnimatorListener(ItemAnimatorHost host, ItemInfo info, ViewPropertyAnimator animator, View view, int phase) {
        super();
        this.phase = phase;
        this.holder = host;
        this.item = info;
        this.animator = animator;
        this.view = view;
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        // Both branches only touch the host through getClass, so a null host fails at start rather
        // than at end.
        switch (this.phase) {
            case 0:
                this.holder.getClass();
                break;
            default:
                this.holder.getClass();
                break;
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        int phase = this.phase;
        ItemInfo item = this.item;
        ItemAnimatorHost host = this.holder;
        View view = this.view;
        ViewPropertyAnimator animator = this.animator;
        switch (phase) {
            case 0:
                // Clearing the listener first keeps a later animation on the same view's animator
                // from calling this one again.
                animator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                host.finishAnimation(item.oldItem);
                host.runningAnimations.remove(item.oldItem);
                host.checkFinished();
                break;
            default:
                animator.setListener(null);
                view.setAlpha(1.0f);
                view.setTranslationX(0.0f);
                view.setTranslationY(0.0f);
                host.finishAnimation(item.newItem);
                host.runningAnimations.remove(item.newItem);
                host.checkFinished();
                break;
        }
    }
}
