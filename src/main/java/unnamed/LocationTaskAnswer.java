/*
 * Database row and upload form of a location task answer: the schema, ContentValues and cursor
 * mapping use snake_case columns on top of the base columns, while toJson sends camelCase keys
 * with the task id. Loading goes through the shared byTaskId helper with a fresh instance as the
 * template.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of a location task: the chosen position and its address. Table location_task_answers. */
public final class LocationTaskAnswer extends CleanupTask {
    public static final String TABLE = "location_task_answers";
    public double latitude;
    public double longitude;
    public String street;
    public String postalCode;
    public String city;
    public String countryCode;

    /**
     * Base columns plus six: latitude and longitude as REAL, the four address parts as TEXT; the
     * names must match those in toContentValues and fromCursor.
     */
    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        schema.putString("latitude", "REAL");
        schema.putString("longitude", "REAL");
        schema.putString("street", "TEXT");
        schema.putString("postal_code", "TEXT");
        schema.putString("city", "TEXT");
        schema.putString("country_code", "TEXT");
        return schema;
    }

    @Override
    public final String getTableName() {
        return TABLE;
    }

    @Override
    public final Bundle getSchema() {
        return columnTypes();
    }

    @Override
    public final ContentValues toContentValues() {
        // Base values first, then this answer's columns; null address parts are stored as SQL
        // NULL.
        ContentValues values = super.toContentValues();
        values.put("latitude", Double.valueOf(latitude));
        values.put("longitude", Double.valueOf(longitude));
        values.put("street", street);
        values.put("postal_code", postalCode);
        values.put("city", city);
        values.put("country_code", countryCode);
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        // A column missing from the cursor (index -1) or holding NULL leaves the field unchanged,
        // so a cursor without city keeps the current city, and latitude stays 0.0 on a fresh
        // object.
        int i0 = cursor.getColumnIndex("latitude");
        if (i0 != -1 && !cursor.isNull(i0)) latitude = cursor.getDouble(i0);
        int i1 = cursor.getColumnIndex("longitude");
        if (i1 != -1 && !cursor.isNull(i1)) longitude = cursor.getDouble(i1);
        int i2 = cursor.getColumnIndex("street");
        if (i2 != -1 && !cursor.isNull(i2)) street = cursor.getString(i2);
        int i3 = cursor.getColumnIndex("postal_code");
        if (i3 != -1 && !cursor.isNull(i3)) postalCode = cursor.getString(i3);
        int i4 = cursor.getColumnIndex("city");
        if (i4 != -1 && !cursor.isNull(i4)) city = cursor.getString(i4);
        int i5 = cursor.getColumnIndex("country_code");
        if (i5 != -1 && !cursor.isNull(i5)) countryCode = cursor.getString(i5);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        // Latitude and longitude are always sent, even as 0.0 when no position was set; each
        // address part is added only when non-null, so an answer without a street has no street
        // key.
        json.put("taskId", taskId);
        json.put("latitude", latitude);
        json.put("longitude", longitude);
        if (street != null) json.put("street", street);
        if (postalCode != null) json.put("postalCode", postalCode);
        if (city != null) json.put("city", city);
        if (countryCode != null) json.put("countryCode", countryCode);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new LocationTaskAnswer(), taskId, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof LocationTaskAnswer) || !baseEquals((LocationTaskAnswer) obj)) return false;
        LocationTaskAnswer other = (LocationTaskAnswer) obj;
        // Coordinates compare exactly with ==, so positions differing only in the last digit are
        // unequal; address parts compare with null counting as equal to null.
        return latitude == other.latitude && longitude == other.longitude && java.util.Objects.equals(street, other.street) && java.util.Objects.equals(postalCode, other.postalCode) && java.util.Objects.equals(city, other.city) && java.util.Objects.equals(countryCode, other.countryCode);
    }
}
