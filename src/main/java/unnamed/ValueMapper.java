/*
 * Single-method mapper that turns one element into another value.
 */
package unnamed;

public interface ValueMapper extends ContinuationSource {

  Object map(Object element);

}
