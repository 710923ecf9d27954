/*
 * Continuation for Clock.await: resumeWith keeps the resumed value in input, sets the sign bit of
 * suspendFlags and calls owner.await again with itself.
 */
package unnamed;

public final class ResumeContinuation2 extends ChainedFuture {
    public Object result;
    public final Clock owner;
    public int suspendFlags;
    public Object input;

    public ResumeContinuation2(Clock clock, ChainedFuture completion) {
        super(completion);
        this.owner = clock;
    }

    @Override
    public final Object resumeWith(Object obj) {
        this.input = obj;
        this.suspendFlags |= Integer.MIN_VALUE;
        return this.owner.await(null, this);
    }
}
