/*
 * Forwards each state event to a delegate. During that call, minimum holds the lower of the
 * event's target state and the previous minimum; afterwards it becomes the target state itself.
 * minimum must be set before the first call.
 */
package unnamed;

public final class MinimumTracker {
   public StateObserver delegate;
   public TrackedState minimum;

   public final void processWithMinimum(StateOwner emojiEvent, StateEvent event) {
      TrackedState next = event.targetState();
      TrackedState current = this.minimum;
      current.getClass();
      this.minimum = next.compareTo(current) < 0 ? next : current;
      this.delegate.onStateChanged(emojiEvent, event);
      this.minimum = next;
   }
}
