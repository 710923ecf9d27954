/*
 * Parcelable time interval with a type code, written in the SafeParcel field layout and rebuilt
 * through the shared creator.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class TimeRange extends AbstractSafeParcelable {

    public static final Parcelable.Creator<TimeRange> CREATOR = new IndexedCreator(9);
    public final long startMillis;
    public final long endMillis;
    public final int type;

    public TimeRange(long startMillis, long endMillis, int type) {
        this.startMillis = startMillis;
        this.endMillis = endMillis;
        this.type = type;
    }

    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // Readers match values by field id (start 1, type 2, end 3), not by write order;
        // finishObjectHeader fills in the length at the recorded header position.
        int position = SafeParcelWriter.beginObjectHeader(out);
        SafeParcelWriter.writeLong(out, 1, startMillis);
        SafeParcelWriter.writeInt(out, 2, type);
        SafeParcelWriter.writeLong(out, 3, endMillis);
        SafeParcelWriter.finishObjectHeader(out, position);
    }
}
