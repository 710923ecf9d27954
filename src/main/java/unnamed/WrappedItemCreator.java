/*
 * Rebuilds a WrappedItem from a Parcel by reading, in this order, a string, a byte used as a flag
 * and an int index into WrappedItemType.entries. Parcel values come back only in the order they
 * were written, so the writing side must use the same order.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class WrappedItemCreator implements Parcelable.Creator {
   @Override
   public final Object createFromParcel(Parcel parcel) {
      String text = parcel.readString();
      // A null string becomes an empty one, so the item always gets non-null text.
      if (text == null) {
         text = "";
      }

      boolean flag;
      if (parcel.readByte() != 0) {
         flag = true;
      } else {
         flag = false;
      }

      int index = parcel.readInt();
      // An index outside the known types gives no type
      WrappedItemType type;
      // With five entries, index 4 gives the last type, while 5 or -1 gives null instead of
      // throwing.
      if (index >= 0) {
         EntryList entries = WrappedItemType.entries;
         if (index < entries.count()) {
            type = (WrappedItemType)entries.get(index);
         } else {
            type = null;
         }
      } else {
         type = null;
      }

      return new WrappedItem(text, flag, type);
   }

   @Override
   public final Object[] newArray(int size) {
      return new WrappedItem[size];
   }
}
