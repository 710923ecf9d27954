/*
 * Turns parcels back into TimeRange or RelativeDate objects, with the kind fixed at construction
 * deciding both what createFromParcel reads and which array type newArray builds. Kind 9 goes
 * through readTimeRange, which walks a safe-parcel object field by field, and kind 19 goes through
 * readRelativeDate, which reads a fixed sequence of primitives and strings. Any other kind makes
 * both methods throw IllegalStateException, so a creator built with a wrong kind fails on first
 * use instead of returning null.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import org.joda.time.DateTime;

/**
 * Parcelable creator shared by several types, chosen by kind.
 */
public final class IndexedCreator implements Parcelable.Creator {
    public final int kind;

    public IndexedCreator(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object createFromParcel(Parcel in) {
        switch (this.kind) {
            case 9:
                return readTimeRange(in);
            case 19:
                return readRelativeDate(in);
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    @Override
    public final Object[] newArray(int size) {
        switch (this.kind) {
            case 9:
                return new TimeRange[size];
            case 19:
                return new RelativeDate[size];
            default:
                throw new IllegalStateException("Unknown kind " + this.kind);
        }
    }

    /**
     * Reads the fields in the order RelativeDate.writeToParcel writes them.
     */
    public static RelativeDate readRelativeDate(Parcel in) {
        RelativeDate date = new RelativeDate();
        // A presence byte comes before each nullable DateTime, and the long of epoch millis is
        // read only when that byte is nonzero, so the read position of every later field depends
        // on the flag.
        date.date = in.readByte() != 0 ? new DateTime(in.readLong()) : null;
        date.elapsedMillis = in.readLong();
        date.fallbackDate = in.readByte() != 0 ? new DateTime(in.readLong()) : null;
        date.limitMillis = in.readLong();
        // Booleans are single bytes here, and any nonzero value reads as true.
        date.includeZeros = in.readByte() != 0;
        date.maxUnits = in.readInt();
        date.future = in.readByte() != 0;
        date.shortForm = in.readByte() != 0;
        date.dative = in.readByte() != 0;
        date.pastFormat = in.readString();
        date.futureFormat = in.readString();
        date.pattern = in.readString();
        date.nowText = in.readString();
        date.largestUnit = (DateUnit) in.readSerializable();
        return date;
    }

    /**
     * Reads the safe-parcel fields TimeRange.writeToParcel writes: 1 startMillis, 2 type and
     * 3 endMillis. Unknown fields are skipped.
     */
    public static TimeRange readTimeRange(Parcel in) {
        // validateObjectHeader gives the parcel position where this object's fields end, and the
        // loop reads headers until dataPosition reaches it.
        int end = SafeParcelReader.validateObjectHeader(in);
        long startMillis = 0L;
        long endMillis = 0L;
        int type = 0;
        // Fields can come in any order, and any that are absent keep their zero defaults; for
        // example, a parcel holding only fields 1 and 3 yields type 0.
        while (in.dataPosition() < end) {
            int header = SafeParcelReader.readHeader(in);
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    startMillis = SafeParcelReader.readLong(in, header);
                    break;
                case 2:
                    type = SafeParcelReader.readInt(in, header);
                    break;
                case 3:
                    endMillis = SafeParcelReader.readLong(in, header);
                    break;
                default:
                    // Skipping by the header's size keeps the known fields that follow aligned.
                    SafeParcelReader.skipUnknownField(in, header);
            }
        }
        // Fails if reading went past the object's end position.
        SafeParcelReader.ensureAtEnd(in, end);
        // The constructor takes endMillis before type, which is not the order of the field ids.
        return new TimeRange(startMillis, endMillis, type);
    }
}
