/*
 * Republishes the spring presets and the easing corner size from SpringTokens as static constants.
 */
package unnamed;

public abstract class PercentConstants {
    public static final SpringPreset dampingSpring=SpringTokens.damping;
    public static final SpringPreset stiffnessSpring=SpringTokens.stiffness;
    public static final SpringPreset bouncySpring=SpringTokens.bouncy;
    public static final SpringPreset slowSpring=SpringTokens.slow;
    public static final SpringPreset fastSpring=SpringTokens.fast;
    public static final SpringPreset gentleSpring=SpringTokens.gentle;
    public static final SpringPreset snappySpring=SpringTokens.snappy;
    public static final SpringPreset defaultSpring=SpringTokens.defaultValue;
    public static final CornerSizeFixed easingCurve=SpringTokens.easing;

    static {
        // The tested value is the constant 100, which lies inside [0, 100], so this check passes
        // and nothing is thrown.
        if (100.0F < 0.0F || 100.0F > 100.0F) {
            ArgumentChecks.throwIllegalArgument("The percent should be in the range of [0, 100]");
        }
    }
}
