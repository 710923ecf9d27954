/*
 * Immutable pairing of an ElementHandle with an integer index.
 */
package unnamed;

public final class ElementRef {
  public final int index;
  public final ElementHandle handle;

  public ElementRef(ElementHandle handle, int index) {
    this.index = index;
    this.handle = handle;
  }
}
