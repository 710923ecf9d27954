/*
 * Marker options subtype whose only addition is the fixed string form "<Head>".
 */
package unnamed;

public final class HeadItem extends MarkerOptionsBase {
  @Override
  public final String toString() {
    return "<Head>";
  }
}
