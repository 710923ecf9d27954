/*
 * Parcelable record of a title, subtitle and int code, written as numbered fields inside a header
 * block; CREATOR comes from ParcelCreator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.RecentlyNonNull;

public final class ParcelableEntry extends SafeParcelable{

    @RecentlyNonNull
    public static final Parcelable.Creator<ParcelableEntry> CREATOR
            =new ParcelCreator(25);
    public String title;
    public String subtitle;
    public int code;

    @Override
    public final void writeToParcel(Parcel parcel, int flags){
        // The position returned by beginHeader must be passed to endHeader after all fields are
        // written. Field ids 2, 3 and 4 must match what the reader expects.
        int i=ParcelWriter.beginHeader(parcel, 20293);
        ParcelWriter.writeString(parcel, 2, title);
        ParcelWriter.writeString(parcel, 3, subtitle);
        int code=this.code;
        ParcelWriter.writeHeader(parcel, 4, 4);
        parcel.writeInt(code);
        ParcelWriter.endHeader(parcel, i);
    }
}
