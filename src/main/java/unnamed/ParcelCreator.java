/*
 * Serves as the Parcelable creator for seven types, chosen by kind. Kind 0 reads a list of values
 * into pn3, kinds 1 to 5 build fx, gi0, ra2, ef3 and wx3, and any other kind builds gb4. The
 * two-argument createFromParcel passes on the caller's class loader, while the one-argument form
 * passes null. For kind 0 a null loader falls back to this class's own loader.
 */
package unnamed;

import android.os.Parcel;

public final class ParcelCreator implements android.os.Parcelable.ClassLoaderCreator {

   public final int kind;

   public ParcelCreator(int kind) {
      this.kind = kind;
   }

   /**
    * Reads a count and then that many values with readValue. A count of 0 returns an empty pn3
    * without creating a builder, and a negative count runs no iterations.
    */
   public static pn3 readValues(Parcel in, ClassLoader loader) {
         if (loader == null) {
             loader = ParcelCreator.class.getClassLoader();
         }
         int N = in.readInt();
         if (N == 0) {
             return new pn3();
         }
         ut2 builder = jm3.n.h();
         for (int i = 0; i < N; i++) {
             builder.add(in.readValue(loader));
         }
         return new pn3(builder.e());
     }

      @Override
      public Object createFromParcel(Parcel source) {
         return switch (this.kind) {
            case 0 -> readValues(source, (ClassLoader) null);
            case 1 -> new fx(source, (ClassLoader) null);
            case 2 -> new gi0(source, (ClassLoader) null);
            case 3 -> new ra2(source, (ClassLoader) null);
            case 4 -> new ef3(source, (ClassLoader) null);
            case 5 -> new wx3(source, (ClassLoader) null);
            default -> new gb4(source, (ClassLoader) null);
         };
      }

      /**
       * The array element type follows the same kind mapping as createFromParcel, so each kind
       * creates arrays of the class it builds.
       */
      @Override
      public Object[] newArray(int size) {
         return switch (this.kind) {
            case 0 -> new pn3[size];
            case 1 -> new fx[size];
            case 2 -> new gi0[size];
            case 3 -> new ra2[size];
            case 4 -> new ef3[size];
            case 5 -> new wx3[size];
            default -> new gb4[size];
         };
      }

   @Override
   public Object createFromParcel(Parcel source, ClassLoader loader) {
         return switch (this.kind) {
            case 0 -> readValues(source, loader);
            case 1 -> new fx(source, loader);
            case 2 -> new gi0(source, loader);
            case 3 -> new ra2(source, loader);
            case 4 -> new ef3(source, loader);
            case 5 -> new wx3(source, loader);
            default -> new gb4(source, loader);
         };
      }
}
