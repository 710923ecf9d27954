/*
 * An operator with two modes fixed by its constructor: mode 0 wraps a Mapper over a
 * DefaultValueProvider(10) base, mode 1 uses the given cleanup listener with NoDelegate.
 */
package unnamed;

public final class DelegatingOperator extends BaseOperator {
    public final Object delegate;
    public final int delegateMode;

    public DelegatingOperator(Mapper mapper) {
        super(new DefaultValueProvider(10));
        this.delegateMode = 0;
        this.delegate = new MapperDelegate(mapper);
    }

    public DelegatingOperator(CleanupListener cleanup) {
        super(cleanup);
        this.delegateMode = 1;
        this.delegate = NoDelegate.INSTANCE;
    }

    @Override
    public final OperatorResult createEntry(Object key) {
        if (this.delegateMode == 0) {
            // Mode 0 gives the entry no delegate; its MapperDelegate is exposed only through
            // getDelegate.
            return new OperatorResult(this, key, key == null, null, true);
        } else {
            return new OperatorResult(this, key, key == null, (OperatorDelegate) this.delegate, true);
        }
    }

    @Override
    public Operator getDelegate() {
        if (this.delegateMode == 0) {
            return (MapperDelegate) this.delegate;
        } else {
            return super.getDelegate();
        }
    }
}
