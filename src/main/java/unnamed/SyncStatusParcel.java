/*
 * Parcelable status record with five fields written in order by number. by4 helpers open, label
 * and close the block, and CREATOR, built by ga5(9), reads it back.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class SyncStatusParcel extends i3 {
    public static final Parcelable.Creator<SyncStatusParcel> CREATOR = new ga5(9);

    public final boolean active;
    public final String label;
    public final int priority;
    public final int mode;
    public final long timestamp;

    public SyncStatusParcel(final boolean active, final String label, final int p, final int a,
                            final long timestamp) {
        this.active = active;
        this.label = label;
        // The stored values are the results of la.O and ua0.I minus one, so a helper result of 1
        // is stored as 0.
        priority = la.O(p) - 1;
        mode = ua0.I(a) - 1;
        this.timestamp = timestamp;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        // S opens the block with 20293 and returns a start position that T needs later to close
        // it. R is given each field's number and byte size: 4 for the boolean and the ints, 8 for
        // the long.
        final int o = by4.S(dest, 20293);
        by4.R(dest, 1, 4);
        dest.writeInt(active ? 1 : 0);
        by4.L(dest, 2, label);
        by4.R(dest, 3, 4);
        dest.writeInt(priority);
        by4.R(dest, 4, 4);
        dest.writeInt(mode);
        by4.R(dest, 5, 8);
        dest.writeLong(timestamp);
        by4.T(dest, o);
    }
}
