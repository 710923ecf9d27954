/*
 * Makes a Location survive Java serialization by storing it as marshalled Parcel bytes next to the
 * object's default fields.
 */
package unnamed;

import android.location.Location;
import android.os.Parcel;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/** Serializable wrapper so a capture Location can travel inside Serializable screen parameters. */
public final class LocationBox implements Serializable {
    public transient Location location;

    /**
     * Writes the default fields, then one object: the Parcel bytes of the location, or null when
     * there is none; readObject must read in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        byte[] bytes = null;
        if (location != null) {
            Parcel parcel = Parcel.obtain();
            location.writeToParcel(parcel, 0);
            bytes = parcel.marshall();
            parcel.recycle();
        }
        out.writeObject(bytes);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        byte[] bytes = (byte[]) in.readObject();
        if (bytes != null) {
            Parcel parcel = Parcel.obtain();
            parcel.unmarshall(bytes, 0, bytes.length);
            // unmarshall leaves the read position at the end of the data, so it is reset to the
            // start before the Location is rebuilt.
            parcel.setDataPosition(0);
            location = Location.CREATOR.createFromParcel(parcel);
            parcel.recycle();
        }
    }
}
