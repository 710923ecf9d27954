/*
 * Maps a float through separate in and out interpolation functions.
 */
package unnamed;

public interface FloatCurve {
    float interpolateIn(float f);

    float interpolateOut(float f);
}
