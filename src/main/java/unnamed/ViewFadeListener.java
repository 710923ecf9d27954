/*
 * Animator update listener that hands each frame's animated fraction, plus the start and end views
 * fixed at construction, to the crossfader's update.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.view.View;

public final class ViewFadeListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewCrossfader delegate;
    public final View startView;
    public final View endView;

    public ViewFadeListener(ViewCrossfader delegate, View view, View view2) {
        this.delegate = delegate;
        this.startView = view;
        this.endView = view2;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        View end = this.endView;
        // This is the interpolated fraction, which overshooting interpolators can push outside 0
        // to 1.
        float animatedFraction = valueAnimator.getAnimatedFraction();
        delegate.update(startView, end, animatedFraction);
    }
}
