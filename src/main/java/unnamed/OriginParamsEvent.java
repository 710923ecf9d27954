/*
 * Parcelable record of a named event with its parameters, its origin, and a start and end time.
 * One constructor sets every field; the other copies name, params and origin from an existing
 * event and takes new times. Writing to a parcel is delegated to ParcelCreator.write, and CREATOR
 * rebuilds instances.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;

public final class OriginParamsEvent extends SafeParcelable {
    public static final Parcelable.Creator<OriginParamsEvent> CREATOR = new ParcelCreator(20);
    public final String name;
    public final EventParams params;
    public final String origin;
    public final long startTime;
    public final long endTime;

    /**
     * The source must be non-null; params refers to the same object as the source's, not to a
     * copy.
     */
    public OriginParamsEvent(OriginParamsEvent source, long startTime, long endTime) {
        CollectionArrays.requireNonNull(source);
        this.name = source.name;
        this.params = source.params;
        this.origin = source.origin;
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public final String toString() {
        String paramsText = String.valueOf(this.params);
        String origin = this.origin;
        int originLength = String.valueOf(origin).length();
        String name = this.name;
        int nameLength = String.valueOf(name).length();
        int paramsLength = paramsText.length();
        // Pre-sizes for the labels: "origin=" plus ",name=" is 13 characters and ",params=" is 8.
        // So origin "app", name "open" and params "{}" give 3+13+4+8+2 = 30.
        StringBuilder sb = new StringBuilder(originLength + 13 + nameLength + 8 + paramsLength);
        StringBuilders.appendAll(sb, "origin=", origin, ",name=", name);
        // The start and end times are not part of the text.
        return StringBuilders.appendText(sb, ",params=", paramsText);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ParcelCreator.write(this, parcel, i);
    }

    public OriginParamsEvent(String name, EventParams eventParams, String origin, long startTime, long endTime) {
        this.name = name;
        this.params = eventParams;
        this.origin = origin;
        this.startTime = startTime;
        this.endTime = endTime;
    }
}
