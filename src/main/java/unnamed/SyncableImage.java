/*
 * Persists an image record and moves it between three forms: a ContentValues row built by
 * toContentValues, fields read back from a Cursor by fromCursor, and the smaller JSON object built
 * by toJson. isSameAs and hashCode use the same eleven fields on top of the base class. delete
 * resets the record's media files through MediaFiles before the base delete, and subclasses supply
 * createRequest.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.content.ContentValues;
import android.database.Cursor;

import java.util.Objects;

import org.joda.time.DateTime;
import org.joda.time.format.ISODateTimeFormat;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class SyncableImage extends CleanupTask {
    public Double lat;
    public Double lng;

    public int orderId;
    public String localPath;
    public HashMap presignedUrls;
    public String remotePath;
    public DateTime takenAt;
    public String description;
    public boolean fromApp;
    public boolean isReduced;

    @Override
    public ContentValues toContentValues() {
        ContentValues values = super.toContentValues();
        values.put("order_id", Integer.valueOf(this.orderId));
        String str = this.localPath;
        // Each nullable field is written as an explicit null, so an update through these values
        // clears the column instead of keeping an old value.
        if (str != null) {
            values.put("local_path", str);
        } else {
            values.putNull("local_path");
        }
        HashMap hashMap = this.presignedUrls;
        if (hashMap != null) {
            // Presigned URLs are stored as a JSON object string.
            JSONObject jsonObject = new JSONObject();
            Iterator it = hashMap.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry next = (Map.Entry) it.next();
                // An entry that put rejects is printed via printStackTrace and skipped while the
                // rest are kept.
                try {
                    jsonObject.put((String) next.getKey(), next.getValue());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            String json = jsonObject.toString();
            // A map holding "a" mapped to "u" becomes the text {"a":"u"}.
            values.put("presigned_urls", json);
        } else {
            values.putNull("presigned_urls");
        }
        String str2 = this.remotePath;
        if (str2 != null) {
            values.put("remote_path", str2);
        } else {
            values.putNull("remote_path");
        }
        String str3 = this.description;
        if (str3 != null) {
            values.put("description", str3);
        } else {
            values.putNull("description");
        }
        // Booleans go in as Boolean values; fromCursor reads them back as integers.
        values.put("from_app", Boolean.valueOf(this.fromApp));
        values.put("is_reduced", Boolean.valueOf(this.isReduced));
        Double d = this.lat;
        if (d != null) {
            values.put("lat", d);
        } else {
            values.putNull("lat");
        }
        Double d2 = this.lng;
        if (d2 != null) {
            values.put("lng", d2);
        } else {
            values.putNull("lng");
        }
        DateTime timestamp = this.takenAt;
        if (timestamp != null) {
            // takenAt is stored as ISO 8601 text from ISODateTimeFormat.dateTime(), which the
            // dateTimeParser in fromCursor reads back.
            values.put("takenAt", ISODateTimeFormat.dateTime().print(timestamp));
        } else {
            values.putNull("takenAt");
        }
        return values;
    }

    public abstract MediaType createRequest();

    @Override
    public final boolean delete() {
        MediaFiles.reset(this);
        return super.delete();
    }

    @Override
    public void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        // order_id is read without the -1 check used for other columns, so the cursor must include
        // it; for every other column a missing or NULL value leaves the current field untouched.
        this.orderId = cursor.getInt(cursor.getColumnIndex("order_id"));
        int columnIndex = cursor.getColumnIndex("local_path");
        if (columnIndex != -1 && !cursor.isNull(columnIndex)) {
            this.localPath = cursor.getString(columnIndex);
        }
        int columnIndex2 = cursor.getColumnIndex("presigned_urls");
        if (columnIndex2 != -1 && !cursor.isNull(columnIndex2)) {
            String string = cursor.getString(columnIndex2);
            // Malformed JSON leaves the map empty rather than null, and each value is read with
            // getString, so values come back as text.
            HashMap hashMap = new HashMap();
            try {
                JSONObject jsonObject = new JSONObject(string);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String next = keys.next();
                    try {
                        hashMap.put(next, jsonObject.getString(next));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } catch (JSONException e2) {
                e2.printStackTrace();
            }
            this.presignedUrls = hashMap;
        }
        int columnIndex3 = cursor.getColumnIndex("remote_path");
        if (columnIndex3 != -1 && !cursor.isNull(columnIndex3)) {
            this.remotePath = cursor.getString(columnIndex3);
        }
        int columnIndex4 = cursor.getColumnIndex("description");
        if (columnIndex4 != -1 && !cursor.isNull(columnIndex4)) {
            this.description = cursor.getString(columnIndex4);
        }
        int columnIndex5 = cursor.getColumnIndex("from_app");
        boolean z = false;
        // For from_app and is_reduced any nonzero integer reads as true and 0 as false.
        if (columnIndex5 != -1 && !cursor.isNull(columnIndex5)) {
            this.fromApp = cursor.getInt(columnIndex5) != 0;
        }
        int columnIndex6 = cursor.getColumnIndex("is_reduced");
        if (columnIndex6 != -1 && !cursor.isNull(columnIndex6)) {
            if (cursor.getInt(columnIndex6) != 0) {
                z = true;
            }
            this.isReduced = z;
        }
        int columnIndex7 = cursor.getColumnIndex("lat");
        if (columnIndex7 != -1 && !cursor.isNull(columnIndex7)) {
            // A NULL lat or lng is not turned into 0.0, so an unset location stays distinct from a
            // real zero coordinate.
            this.lat = Double.valueOf(cursor.getDouble(columnIndex7));
        }
        int columnIndex8 = cursor.getColumnIndex("lng");
        if (columnIndex8 != -1 && !cursor.isNull(columnIndex8)) {
            this.lng = Double.valueOf(cursor.getDouble(columnIndex8));
        }
        int columnIndex9 = cursor.getColumnIndex("takenAt");
        if (columnIndex9 != -1 && !cursor.isNull(columnIndex9)) {
            String string2 = cursor.getString(columnIndex9);
            // Text the parser cannot read makes parseDateTime throw IllegalArgumentException out
            // of fromCursor.
            this.takenAt = ISODateTimeFormat.dateTimeParser().parseDateTime(string2);
        }
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Sends only orderId, remotePath as path, description and fromApp; a null path or
        // description is left out rather than sent as null.
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("orderId", this.orderId);
        String str = this.remotePath;
        if (str != null) {
            jsonObject.put("path", str);
        }
        String str2 = this.description;
        if (str2 != null) {
            jsonObject.put("description", str2);
        }
        jsonObject.put("fromApp", this.fromApp);
        return jsonObject;
    }

    public final boolean isSameAs(SyncableImage syncableImage) {
        // Null gives false; otherwise baseEquals and all eleven fields must match, with object
        // fields compared null-safely through Objects.equals.
        return syncableImage != null && baseEquals(syncableImage) && this.orderId == syncableImage.orderId && Objects.equals(this.localPath, syncableImage.localPath) && Objects.equals(this.presignedUrls, syncableImage.presignedUrls) && Objects.equals(this.remotePath, syncableImage.remotePath) && Objects.equals(this.description, syncableImage.description) && this.fromApp == syncableImage.fromApp && this.isReduced == syncableImage.isReduced && Objects.equals(this.lat, syncableImage.lat) && Objects.equals(this.lng, syncableImage.lng) && Objects.equals(this.takenAt, syncableImage.takenAt);
    }

    @Override
    public int hashCode() {
        // Combines the base hash and each field's hash with XOR, counting null fields as 0; the
        // fields are those compared in isSameAs.
        int hashCode = Boolean.valueOf(this.isReduced).hashCode() ^ (Boolean.valueOf(this.fromApp).hashCode() ^ (((super.hashCode() ^ this.orderId) ^ ((this.localPath != null ? this.localPath.hashCode() : 0) ^ (this.presignedUrls != null ? this.presignedUrls.hashCode() : 0))) ^ ((this.remotePath != null ? this.remotePath.hashCode() : 0) ^ (this.description != null ? this.description.hashCode() : 0))));
        Double d = this.lat;
        int hashCode2 = hashCode ^ (d != null ? d.hashCode() : 0);
        Double d2 = this.lng;
        int hashCode3 = hashCode2 ^ (d2 != null ? d2.hashCode() : 0);
        DateTime taken = this.takenAt;
        return hashCode3 ^ (taken != null ? taken.hashCode() : 0);
    }

    /**
     * Stores the answer, as save() does: a new one gets its id, and with it its own media folder.
     * Returns false when the write failed.
     */
    public final boolean isReady() {
        return save();
    }
}
