/*
 * Adapts a TransitionController to Android's Interpolator by reading its interpolator field on
 * every call, so replacing that field changes later results.
 */
package unnamed;

import android.view.animation.Interpolator;

public final class InterpolatorWrapper implements Interpolator {
    public final TransitionController delegate;

    public InterpolatorWrapper(TransitionController delegate) {
        this.delegate = delegate;
    }

    @Override
    public final float getInterpolation(float input) {
        return this.delegate.interpolator.getInterpolation(input);
    }
}
