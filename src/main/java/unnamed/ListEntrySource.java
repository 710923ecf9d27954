/*
 * Context element that supplies child lists from an EntryProvider and combines with other
 * execution-context elements. Its key is the shared KEY, and minus, plus and get are handed to
 * ApiUrls helpers.
 */
package unnamed;

import java.util.List;

public final class ListEntrySource implements ChildListSource, ContextElement {
   public static final IndexedKey KEY = new IndexedKey(5);
   public final EntryProvider source;

   public ListEntrySource(EntryProvider source) {
      this.source = source;
   }

   @Override
   public final List getChildren(Integer key) {
      // The key argument is ignored; every call returns whatever source.getEntries gives.
      return this.source.getEntries();
   }

   @Override
   public final ExecutionContext minusKey(ContextKey key) {
      return ApiUrls.contextWithout(this, key);
   }

   @Override
   public final ContextKey getKey() {
      return KEY;
   }

   @Override
   public final Object fold(Combiner operation, Object initial) {
      // Being a single element, it folds by applying the operation once to the initial value and
      // itself.
      return operation.combine(initial, this);
   }

   @Override
   public final ExecutionContext plus(ExecutionContext other) {
      return ApiUrls.plusContext(this, other);
   }

   @Override
   public final ContextElement get(ContextKey key) {
      return ApiUrls.elementFor(this, key);
   }
}
