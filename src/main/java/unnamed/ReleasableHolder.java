/*
 * Wraps a ReleaseTarget whose release only dereferences it.
 */
package unnamed;

public final class ReleasableHolder implements Releasable
{
    public final ReleaseTarget delegate;

    public ReleasableHolder(final ReleaseTarget delegate)
    {
        this.delegate = delegate;
    }

    @Override
    public final void release()
    {
        // Throws NullPointerException when delegate is null and does nothing else.
        delegate.getClass();
    }
}
