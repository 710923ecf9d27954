/*
 * Mutable scale and stroke settings starting at scale 1 and stroke width 8, with a duration taken
 * from TimeDefaults.
 */
package unnamed;

public final class ScaleState {
    public float scaleX = 1.0F;
    public float scaleY = 1.0F;
    public float strokeWidth = 8.0F;
    public long duration;

    {
        int marker = TimeDefaults.MARKER;
        this.duration = TimeDefaults.DEFAULT_VALUE;
    }
}
