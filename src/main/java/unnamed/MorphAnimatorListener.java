/*
 * On each animator frame, advances an insets animation state and sends a blended set of window
 * insets to a view. The animator's fraction is fed to the state's progress object, and its
 * interpolated fraction drives the blend. A builder chosen by SDK level starts from the start
 * insets, copies types outside edgeMask unchanged, and moves the masked types toward the end
 * insets. The result goes to AnimationHelper.dispatchProgress with this state as the only
 * animation.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.os.Build;
import android.view.View;
import android.view.animation.PathInterpolator;

import java.util.Collections;

public final class MorphAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final WindowInsetsCompat endBounds;
    public final int edgeMask;
    public final InsetsAnimationState sourceState;
    public final WindowInsetsCompat startBounds;
    public final View view;
    public MorphAnimatorListener(InsetsAnimationState insetsAnimationState, WindowInsetsCompat windowInsetsCompat, WindowInsetsCompat windowInsetsCompat2, int i, View view) {
        this.sourceState = insetsAnimationState;
        this.startBounds = windowInsetsCompat;
        this.endBounds = windowInsetsCompat2;
        this.edgeMask = i;
        this.view = view;
    }
    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        InsetsAnimationState insetsAnimationState = this.sourceState;
        AnimationProgress animationProgress = insetsAnimationState.impl;
        // The fraction must be set before getInterpolatedFraction is read, so the blend uses this
        // frame's value.
        animationProgress.setFraction(animatedFraction);
        float fraction = animationProgress.getInterpolatedFraction();
        PathInterpolator pathInterpolator = AnimationHelper.interpolator;
        int i = Build.VERSION.SDK_INT;
        WindowInsetsCompat windowInsetsCompat = this.startBounds;
        // Each SDK level from 29 upward gets its own builder, and anything older falls back to the
        // reflective one.
        InsetsBuilder builder = i >= 36 ? new InsetsBuilderApi36(windowInsetsCompat) : i >= 35 ? new InsetsBuilderApi35(windowInsetsCompat) : i >= 34 ? new InsetsBuilderApi34(windowInsetsCompat) : i >= 31 ? new InsetsBuilderApi31(windowInsetsCompat) : i >= 30 ? new InsetsBuilderApi30(windowInsetsCompat) : i >= 29 ? new InsetsBuilderApi29(windowInsetsCompat) : new ReflectiveInsetsImpl(windowInsetsCompat);
        // Walk every inset type bit; animated types are interpolated towards the end insets.
        for (int i2 = 1; i2 <= 512; i2 <<= 1) {
            if ((this.edgeMask & i2) == 0) {
                builder.setInsets(i2, windowInsetsCompat.impl.getInsets(i2));
            } else {
                BoundsRange startRange = windowInsetsCompat.impl.getInsets(i2);
                BoundsRange endRange = this.endBounds.impl.getInsets(i2);
                // For each side, the amount passed to insetInsets is the start-minus-end gap
                // scaled by 1 minus fraction, plus 0.5, then truncated. For example, a top inset
                // going from 100 to 0 at fraction 0.25 gives 100 × 0.75 + 0.5 = 75.5, which
                // becomes 75.
                float f = 1.0f - fraction;
                builder.setInsets(i2, WindowInsetsCompat.insetInsets(startRange, (int) ((startRange.left - endRange.left) * f + 0.5), (int) ((startRange.top - endRange.top) * f + 0.5), (int) ((startRange.right - endRange.right) * f + 0.5), (int) ((startRange.bottom - endRange.bottom) * f + 0.5)));
            }
        }
        AnimationHelper.dispatchProgress(this.view, builder.build(), Collections.singletonList(insetsAnimationState));
    }
}
