/*
 * Saved view state that adds one boolean, written as an int after the state k writes.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class FlagSavedState extends k {
    public static final Parcelable.Creator<FlagSavedState> CREATOR = new ParcelCreator(3);
    
    public boolean enabled;

    public FlagSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        if(classLoader == null) { FlagSavedState.class.getClassLoader(); }
        // Read after super so the order matches writeToParcel; only 1 reads as true.
        this.enabled = parcel.readInt() == 1;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.enabled ? 1 : 0);
    }

    public FlagSavedState(Parcelable parcelable) {
        // enabled starts false here.
        super(parcelable);
    }
}
