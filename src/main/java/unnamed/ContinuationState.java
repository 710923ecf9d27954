/*
 * invokeSuspend stores the resume value in result, sets the top bit of labelBits, and re-enters
 * MixedUtils.sendRequest with null arguments and this object as its state.
 */
package unnamed;

/**
 * Suspension state of a {@link MixedUtils#sendRequest} call.
 */
public final class ContinuationState extends Continuation2 {
  public Object result;

  public int labelBits;

  public TaskRunner owner;

  public String name;

  @Override
  public final Object invokeSuspend(Object value) {
    this.result = value;
    this.labelBits |= 0x80000000;
    return MixedUtils.sendRequest(null, null, null, null, null, this);
  }

  public ContinuationState(Processor<Object> completion) {
    super(completion);
  }
}
