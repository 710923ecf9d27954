/*
 * Appends each element of an iterable to a list and refuses null elements: on the first null, it
 * removes everything this call has added, then reports the element's position through
 * ErrorLogger.fail. When the source is a StringOrBytesList, the target list is treated as one too,
 * and each underlying element goes in through addBytes if it is a ByteSequence or through add as a
 * String otherwise. A ListLike source goes in through a single addAll. Subclasses report and store
 * a cached size through the abstract getter and setter.
 */
package unnamed;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public abstract class AbstractMessageBuilder {
   protected int cachedSize;

   public static void addAllToList(Iterable iterable, List list) {
      Charset charset = EncodingConstants.DEFAULT_CHARSET;
      // getClass() on a null iterable throws a NullPointerException before any branch runs.
      iterable.getClass();
      if (iterable instanceof StringOrBytesList) {
         List underlyingElements = ((StringOrBytesList)iterable).underlyingElements();
         StringOrBytesList asList = (StringOrBytesList)list;
         // initialSize marks where this call's additions begin, so the rollback and the reported
         // index count only new elements; e.g. a list holding 3 items that has grown to 5 when a
         // null appears reports index 2.
         int initialSize = list.size();

         for (Object element : underlyingElements) {
            if (element == null) {
               int index = asList.size() - initialSize;
               String message = (new StringBuilder(37)).append("Element at index ").append(index).append(" is null.").toString();

               // Roll back everything added by this call before reporting.
               for (int i = asList.size() - 1; i >= initialSize; --i) {
                  asList.remove(i);
               }

               ErrorLogger.fail(message);
               return;
            }

            if (element instanceof ByteSequence) {
               asList.addBytes((ByteSequence)element);
               continue;
            }

            asList.add((String)element);
         }
      } else {
         if (iterable instanceof ListLike) {
            list.addAll((Collection)iterable);
            return;
         }

         // Reserving room for the existing plus incoming count avoids repeated growth during the
         // add loop; this only applies when the source is a Collection that knows its size.
         if (list instanceof ArrayList && iterable instanceof Collection) {
            ArrayList arrayList = (ArrayList)list;
            int size = list.size();
            arrayList.ensureCapacity(((Collection)iterable).size() + size);
         }

         int initialSize = list.size();

         for (Object element : iterable) {
            if (element == null) {
               int index = list.size() - initialSize;
               String message = (new StringBuilder(37)).append("Element at index ").append(index).append(" is null.").toString();

               // Roll back everything added by this call before reporting.
               for (int i = list.size() - 1; i >= initialSize; --i) {
                  list.remove(i);
               }

               ErrorLogger.fail(message);
               return;
            }

            list.add(element);
         }
      }

   }

   public abstract int getCachedSize();

   public abstract void setCachedSize(int size);
}
