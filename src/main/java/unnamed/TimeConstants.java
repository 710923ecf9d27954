/*
 * Copies DurationHolder's default duration into a constant when this class initializes.
 */
package unnamed;

public abstract class TimeConstants
{
    public static final long defaultDuration;
    
    static {
        final int precision = DurationHolder.precision;
        defaultDuration = DurationHolder.defaultDuration;
    }
}
