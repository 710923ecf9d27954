/*
 * Drives the owner's controller animating flag from animator callbacks: mode 0 sets it true on
 * start, mode 1 sets it false on end, and every other case uses the adapter's default.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class VisibilityAnimatorListener2 extends AnimatorListenerAdapter{

    public final int mode;
    public final AnimatorOwner owner;

    public VisibilityAnimatorListener2(AnimatorOwner owner, int mode) {
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {

        switch (this.mode){
            case 0:
                owner.controller.setAnimating(true);
                break;
            default:
                super.onAnimationStart(animation);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {

        // A mode-0 listener never clears the flag on end, so clearing needs a separate mode-1
        // listener.
        switch (this.mode){
            case 1:
                this.owner.controller.setAnimating(false);
                break;
            default:
                super.onAnimationEnd(animation);

        }

    }
}
