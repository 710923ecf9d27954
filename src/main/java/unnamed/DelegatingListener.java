package unnamed;

public final class DelegatingListener
        extends MarkerOptionsBase
        implements Listener
{

    public ValueMapper delegate;

    /**
     * Every host is forwarded to delegate, which must be set before the first callback.
     */
    @Override
    public final void onFragmentHost(FragmentHost fragmentHost)
    {
        delegate.map(fragmentHost);
    }
}
