package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class TimeRange extends ParcelableBase {

    public static final Parcelable.Creator<TimeRange> CREATOR = new ParcelCreator(9);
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
        // Fields are written as ids 1 = startMillis, 2 = type and 3 = endMillis, with sizes 8 and
        // 4 being the byte widths of long and int. The reader must use the same ids.
        int position = ParcelWriter.beginObject(out, 20293);
        ParcelWriter.writeHeader(out, 1, 8);
        out.writeLong(startMillis);
        ParcelWriter.writeHeader(out, 2, 4);
        out.writeInt(type);
        ParcelWriter.writeHeader(out, 3, 8);
        out.writeLong(endMillis);
        ParcelWriter.finishObject(out, position);
    }
}
