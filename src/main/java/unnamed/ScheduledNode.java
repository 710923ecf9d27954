/*
 * Base for singly linked nodes carrying a scheduled time; subclasses define linking and creation
 * at a time.
 */
package unnamed;

public abstract class ScheduledNode {
  public ScheduledNode next;

  /** Time scheduled for this node. */
  public long time;

  public ScheduledNode(long time) {
    this.time = time;
  }

  public abstract void link(ScheduledNode node);

  public abstract ScheduledNode createAt(long time);
}
