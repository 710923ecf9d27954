/*
 * Continuation that stores the resumed result, sets the top bit of its flags and then calls back
 * into its owner's invoke, passing itself.
 */
package unnamed;

public final class ContinuationWrapper2 extends ChainedFuture {

    public final SuspendBody owner;
    public Object value;
    public int flags;

    public ContinuationWrapper2(SuspendBody owner, Processor processor) {
        super(processor);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        value = result;
        flags |= 0x80000000;
        return owner.invoke(null, this);
    }

}
