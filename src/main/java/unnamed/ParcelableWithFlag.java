/*
 * Writes a wrapped Parcelable plus a boolean to a Parcel. writeToParcel requires this to be a
 * FlaggedParcelable, writes its nested parcelable with flags 0, then writes the enabled flag as
 * int 1 or 0.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public abstract class ParcelableWithFlag implements Parcelable {

    public static final Parcelable.Creator<ParcelableWithFlag> CREATOR =
            new ParcelCreator(17);

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        FlaggedParcelable flaggedParcelable = (FlaggedParcelable) this;
        parcel.writeParcelable(flaggedParcelable.parcelable, 0);
        if (flaggedParcelable.enabled) {
            i = 1;
        } else {
            i = 0;
        }
        parcel.writeInt(i);
    }
}
