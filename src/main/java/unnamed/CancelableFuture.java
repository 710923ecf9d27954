/*
 * Future base whose cancelled state comes from whether the stored value is a FutureCancellation
 * marker.
 */
package unnamed;

import com.google.common.util.concurrent.AbstractFuture;

public abstract class CancelableFuture extends AbstractFuture implements FutureInterface
{
    @Override
    public final boolean isCancelled()
    {
        return value instanceof FutureCancellation;
    }
}
