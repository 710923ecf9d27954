/*
 * From a start value, start velocity and velocity threshold, gives the decay's value and velocity
 * at a nanosecond time, its duration and its end value.
 */
package unnamed;

public interface FloatDecaySpec {
    float getValueFromNanos(long playTimeNanos, float initialValue, float initialVelocity, float velocityThreshold);
    float getVelocityFromNanos(long playTimeNanos, float initialValue, float initialVelocity, float velocityThreshold);
    long getDurationNanos(float initialValue, float initialVelocity, float velocityThreshold);
    float getEndValue(float initialValue, float initialVelocity, float velocityThreshold);
}
