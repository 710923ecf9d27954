/*
 * Adapts the platform WindowInsetsAnimation to InsetsAnimationBase by forwarding alpha, duration,
 * interpolated fraction, type mask and setFraction to the wrapped object. Static helpers convert
 * platform bounds into BoundsRange values and install insets animation callbacks on views.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsetsAnimation;

public final class InsetsAnimationWrapper extends InsetsAnimationBase {

    public final WindowInsetsAnimation animation;

    public InsetsAnimationWrapper(WindowInsetsAnimation animation) {
        // The base class gets 0, null and 0; every overridden getter reads the wrapped animation
        // instead.
        super(0, null, 0L);
        this.animation = animation;
    }

    public static BoundsRange getUpperBound(WindowInsetsAnimation.Bounds bounds) {
        return BoundsRange.of(bounds.getUpperBound());
    }

    public static BoundsRange getLowerBound(WindowInsetsAnimation.Bounds bounds) {
        return BoundsRange.of(bounds.getLowerBound());
    }

    public static void setCallback(View view, InsetsAnimationCallback callback) {
        // A null callback removes the view's insets animation callback; any other is wrapped in a
        // PlatformCallbackProxy.
        view.setWindowInsetsAnimationCallback(callback != null ? new PlatformCallbackProxy(callback) : null);
    }

    @Override
    public final float getAlpha() {
        return this.animation.getAlpha();
    }

    @Override
    public final long getDurationMillis() {
        return this.animation.getDurationMillis();
    }

    @Override
    public final float getInterpolatedFraction() {
        return this.animation.getInterpolatedFraction();
    }

    @Override
    public final int getTypeMask() {
        return this.animation.getTypeMask();
    }

    @Override
    public final void setFraction(float fraction) {
        this.animation.setFraction(fraction);
    }
}
