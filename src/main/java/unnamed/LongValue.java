/*
 * Immutable TypedListener that holds one long value set at construction.
 */
package unnamed;

public final class LongValue implements TypedListener {

 public final long value;

 public LongValue(final long value) {
  this.value = value;
 }

}
