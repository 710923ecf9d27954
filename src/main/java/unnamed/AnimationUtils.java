/*
 * Shared interpolator instances plus linear interpolation helpers for floats and ints, all
 * stateless and static.
 */
package unnamed;

import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

public abstract class AnimationUtils {
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    public static final CubicBezierInterpolator easeIn = new CubicBezierInterpolator();
    public static final CubicBezierInterpolator easeInOut = new CubicBezierInterpolator(CubicBezierInterpolator.EASE_IN_OUT);
    public static final CubicBezierInterpolator easeOut = new CubicBezierInterpolator(CubicBezierInterpolator.EASE_OUT);
    public static final LinearInterpolator linearInterpolator = new LinearInterpolator();

    public static float lerp(float start, float end, float fraction) {
        return ((end - start) * fraction) + start;
    }

    public static float lerpClamped(float start, float end, float startFraction, float endFraction, float fraction) {
        // When startFraction equals endFraction the first two tests cover every fraction, so the
        // division is never reached; e.g. 0 to 100 over window 0.2–0.6 at fraction 0.4 maps to
        // (0.4-0.2)/0.4 = 0.5, giving 50.
        return fraction <= startFraction ? start : fraction >= endFraction ? end : lerp(start, end, (fraction - startFraction) / (endFraction - startFraction));
    }

    public static int lerpInt(int start, float fraction, int end) {
        // Argument order is start, fraction, end, and only the offset is rounded: start 10,
        // fraction 0.25, end 20 gives round(2.5) = 3, so 13.
        return Math.round(fraction * (end - start)) + start;
    }
}
