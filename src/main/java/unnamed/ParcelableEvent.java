/*
 * Parcelable record of three ints, a start and end time, a title, a description, a priority and
 * flags. It is created through ParcelableEventCreator and written as one header-framed object with
 * numbered fields.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableEvent extends SafeParcelable {
    public static final Parcelable.Creator<ParcelableEvent> CREATOR = new ParcelableEventCreator(27);
    public final int flags;
    public final int majorVersion;
    public final int minorVersion;
    public final int patch;
    public final int priority;
    public final long startTime;
    public final long endTime;
    public final String description;
    public final String title;

    public ParcelableEvent(int i, int i2, int i3, long j, long j2, String str, String str2, int i4, int i5) {
        this.majorVersion = i;
        this.minorVersion = i2;
        this.patch = i3;
        this.startTime = j;
        this.endTime = j2;
        this.title = str;
        this.description = str2;
        this.priority = i4;
        this.flags = i5;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The start position returned here must be handed to finishObjectHeader after the last
        // field.
        int start = ParcelWriter.beginObjectHeader(parcel, 20293);
        // Fields 1 to 9 are written in order. Each fixed-size value is preceded by a header giving
        // its id and byte size: 4 for an int, 8 for a long. The two strings go through writeString
        // with their own ids. Renumbering or resizing a field changes the written format.
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(this.majorVersion);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(this.minorVersion);
        ParcelWriter.writeHeader(parcel, 3, 4);
        parcel.writeInt(this.patch);
        ParcelWriter.writeHeader(parcel, 4, 8);
        parcel.writeLong(this.startTime);
        ParcelWriter.writeHeader(parcel, 5, 8);
        parcel.writeLong(this.endTime);
        ParcelWriter.writeString(parcel, 6, this.title);
        ParcelWriter.writeString(parcel, 7, this.description);
        ParcelWriter.writeHeader(parcel, 8, 4);
        parcel.writeInt(this.priority);
        ParcelWriter.writeHeader(parcel, 9, 4);
        parcel.writeInt(this.flags);
        ParcelWriter.finishObjectHeader(parcel, start);
    }
}
