/*
 * Saves the frame, scale, state and resume value of a suspended AnimationHelper.animate call so
 * that call can pick up again.
 */
package unnamed;

/**
 * Suspension state of an {@link AnimationHelper#animate} call.
 */
public final class AnimatedContinuation extends Continuation2 {
  public AnimationState state;

  public final AnimationHelper owner;

  public AnimationFrame frame;

  public int labelBits;

  public float scale;

  public Object value;
  public AnimatedContinuation(AnimationHelper owner, Continuation2 completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(Object value) {
    this.value = value;
    // Each resume sets the sign bit, then re-enters animate with only this object.
    this.labelBits |= Integer.MIN_VALUE;
    return AnimationHelper.animate(this.owner, null, null, 0.0F, 0.0F, this);
  }

}
