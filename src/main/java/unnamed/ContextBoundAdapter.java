/*
 * Adapter that only passes its source to AdapterBase and adds no behavior of its own.
 */
package unnamed;

public final class ContextBoundAdapter extends AdapterBase {
   public ContextBoundAdapter(AdapterSource source) {
      super(source);
   }
}
