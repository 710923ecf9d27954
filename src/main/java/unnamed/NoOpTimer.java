/*
 * Ticker that never expires: the deadline and timeout calls return this same instance, and
 * checkReached does nothing.
 */
package unnamed;

import java.util.concurrent.TimeUnit;

public final class NoOpTimer extends Ticker {
    @Override
    public final Ticker withDeadline(long timeout)
    {
        return this;
    }

    @Override
    public final void checkReached() {

    }

    @Override
    public final Ticker withTimeout(long duration)
    {
        TimeUnit.MILLISECONDS.getClass();
        return this;
    }
}
