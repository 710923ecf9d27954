/*
 * Singleton function reference for SemaphoreConstants.createSegment: invoke turns a Number id and
 * a previous SemaphoreSegment into a new SemaphoreSegment built from those and a third argument of
 * 0.
 */
package unnamed;

/**
 * Function reference that creates semaphore segments.
 */
public final class SemaphoreSegmentFactory extends FunctionReference implements Function2 {
  public static final SemaphoreSegmentFactory INSTANCE = new SemaphoreSegmentFactory(2, SemaphoreConstants.class, "createSegment", "createSegment(JLkotlinx/coroutines/sync/SemaphoreSegment;)Lkotlinx/coroutines/sync/SemaphoreSegment;", 1);
  @Override
  public final Object invoke(Object p1, Object p2) {
    // p1 must be a Number and p2 a SemaphoreSegment, or the casts throw.
    long id = ((Number) p1).longValue();
    SemaphoreSegment prev = (SemaphoreSegment) p2;
    int maxSpinCycles = SemaphoreConstants.MAX_SPIN_CYCLES;
    return new SemaphoreSegment(id, prev, 0);
  }

  public SemaphoreSegmentFactory(int arity, Class owner, String name, String signature, int flags) {
    super(arity, owner, name, signature, flags);
  }
}
