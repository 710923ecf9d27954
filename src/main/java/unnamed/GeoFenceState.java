/*
 * Persists geofence notification state as rows of the geo_fence_states SQLite table. query and
 * save both start by asking the app's AppDatabaseHelper to create the table from getColumnTypes
 * and getColumnNames, and then open a writable database. query maps each cursor row into an object
 * through readFrom. save inserts or updates depending on whether id is still -1. findFenceById
 * builds on query to look up a single fence.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.Objects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Set;

/**
 * Holds state variables for geofences
 */
public final class GeoFenceState implements Serializable {

    /**
     * Column-to-SQL-type map, built on the first call to getColumnTypes and then reused; its key
     * set also decides which columns query selects.
     */
    public static Bundle columnTypes;
    /**
     * The four column names handed to createTable together with the type map, built once on first
     * use.
     */
    public static ArrayList columnNames;

    /**
     * Row ID, -1 while not yet stored
     */
    public long id;

    /**
     * ID of the fence
     */
    public String fenceId;

    /**
     * Park spot ID
     */
    public long spotId;

    /**
     * Valid to-time of the park spot
     */
    public double spotValidTo;

    /**
     * Price of the park spot
     */
    public double price;

    /**
     * When the fence was entered
     */
    public double enteredTime;

    /**
     * Time scheduled to show the notification
     */
    public double notificationScheduleTime;

    /**
     * Whether the notification has been handled or not
     */
    public boolean notificationHandled;

    /**
     * Whether the notification has been cancelled or not
     */
    public boolean notificationCancelled;


    /**
     * Constructor
     */
    public GeoFenceState() {
        // -1 marks a state that has not been inserted yet; save relies on this value to choose
        // insert over update.
        this.id = -1;
    }

    /**
     * Query the table and wrap each matching row in an object
     */
    public static ArrayList query(String selection, String[] selectionArgs) {
        ArrayList items = new ArrayList<GeoFenceState>();
        int version = AppDatabaseHelper.version;

        // Create the table
        AppDatabaseHelper helper = TypeConverter.getApplication().components;
        // The table is requested before every query, so a read that happens before any save still
        // has a table to run against.
        helper.createTable("geo_fence_states", getColumnTypes(), getColumnNames());

        // Get a database connection
        SQLiteDatabase db = helper.getWritableDatabase();
        Set keys = getColumnTypes().keySet();
        Cursor cursor = null;
        try {
            // Query for a cursor
            String[] columns = (String[])keys.toArray(new String[keys.size()]);
            cursor = db.query("geo_fence_states", columns, selection, selectionArgs, null, null, null);

            // Loop over the rows and wrap in objects
            if (cursor.moveToFirst()) {
                do {
                    GeoFenceState state = new GeoFenceState();
                    state.readFrom(cursor);
                    items.add(state);
                } while (cursor.moveToNext());
            }

        } finally {
            // cursor stays null if db.query throws; otherwise it is closed even when readFrom
            // fails partway through.
            if (cursor != null) {
                cursor.close();
            }
        }

        return items;
    }

    /**
     * Get the SQL table column name => type mapping
     *
     */
    public static Bundle getColumnTypes() {
        if (columnTypes == null) {
            columnTypes = new Bundle();
            columnTypes.putString("_id", "INTEGER PRIMARY KEY");
            columnTypes.putString("fence_id", "TEXT NOT NULL");
            columnTypes.putString("spot_id", "INTEGER");
            columnTypes.putString("spot_valid_to", "REAL");
            columnTypes.putString("price", "REAL");
            columnTypes.putString("entered_time", "REAL");
            columnTypes.putString("notification_schedule_time", "REAL");
            columnTypes.putString("notification_handled", "INTEGER");
            columnTypes.putString("notification_cancelled", "INTEGER");
        }
        return columnTypes;
    }

    /**
     * Get the column names handed to the table creation
     *
     */
    public static ArrayList getColumnNames() {
        if (columnNames == null) {
            columnNames = new ArrayList<String>();
            columnNames.add("fence_id");
            columnNames.add("spot_id");
            columnNames.add("spot_valid_to");
            columnNames.add("entered_time");
        }
        return columnNames;
    }

    /**
     * Parse the values from a DB cursor and set them to the instance fields
     */
    public final void readFrom(Cursor cursor) {
        // _id and fence_id are read without the missing-column and NULL checks that the remaining
        // columns get.
        this.id = cursor.getLong(cursor.getColumnIndex("_id"));
        this.fenceId = cursor.getString(cursor.getColumnIndex("fence_id"));

        int spotId = cursor.getColumnIndex("spot_id");
        // A column that is missing (index -1) or holds SQL NULL leaves the field unchanged, which
        // on a fresh object means 0 or false.
        if (spotId != -1 && !cursor.isNull(spotId)) {
            this.spotId = cursor.getLong(spotId);
        }

        int spotValidTo = cursor.getColumnIndex("spot_valid_to");
        if (spotValidTo != -1 && !cursor.isNull(spotValidTo)) {
            this.spotValidTo = cursor.getDouble(spotValidTo);
        }

        int price = cursor.getColumnIndex("price");
        if (price != -1 && !cursor.isNull(price)) {
            this.price = cursor.getDouble(price);
        }

        int enteredTime = cursor.getColumnIndex("entered_time");
        if (enteredTime != -1 && !cursor.isNull(enteredTime)) {
            this.enteredTime = cursor.getDouble(enteredTime);
        }

        int notificationScheduleTime = cursor.getColumnIndex("notification_schedule_time");
        if (notificationScheduleTime != -1 && !cursor.isNull(notificationScheduleTime)) {
            this.notificationScheduleTime = cursor.getDouble(notificationScheduleTime);
        }

        int notificationHandled = cursor.getColumnIndex("notification_handled");
        if (notificationHandled != -1 && !cursor.isNull(notificationHandled)) {
            // Booleans are stored as integers; any nonzero value reads back as true.
            this.notificationHandled = (cursor.getInt(notificationHandled) != 0);
        }

        int notificationCancelled = cursor.getColumnIndex("notification_cancelled");
        if (notificationCancelled != -1 && !cursor.isNull(notificationCancelled)) {
            this.notificationCancelled = (cursor.getInt(notificationCancelled) != 0);
        }
    }

    /**
     * Save the instance fields to the DB
     */
    public final void save() {
        int version = AppDatabaseHelper.version;

        // Create the table
        AppDatabaseHelper helper = TypeConverter.getApplication().components;
        helper.createTable("geo_fence_states", getColumnTypes(), getColumnNames());

        // Get a database connection
        SQLiteDatabase db = helper.getWritableDatabase();

        // Create the values to be persisted
        ContentValues values = new ContentValues();
        // _id is included only for rows that are already stored, so an insert lets SQLite assign
        // the key.
        if (this.id != -1) {
            values.put("_id", this.id);
        }

        values.put("fence_id", this.fenceId);
        values.put("spot_id", this.spotId);
        values.put("spot_valid_to", this.spotValidTo);
        values.put("price", this.price);
        values.put("entered_time", this.enteredTime);
        values.put("notification_schedule_time", this.notificationScheduleTime);
        // Booleans go into their INTEGER columns as 1 or 0, which readFrom turns back into
        // booleans with != 0.
        values.put("notification_handled", this.notificationHandled);
        values.put("notification_cancelled", this.notificationCancelled);

        // Update or insert
        if (this.id != -1) {
            // If no row has this _id, update changes nothing and the object keeps its id.
            db.update("geo_fence_states", values, "_id=" + this.id, null);
        } else {
            // insert returns the new row id, or -1 on error; -1 leaves the object marked as
            // unsaved, so the next save tries to insert again.
            this.id = db.insert("geo_fence_states", null, values);
        }
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        // Every field is compared, id included, so an unsaved copy never equals its stored row;
        // doubles are compared with ==.
        return
            (o instanceof GeoFenceState)
            && this.id == ((GeoFenceState) o).id
            && Objects.equals(this.fenceId, ((GeoFenceState) o).fenceId)
            && this.spotId == ((GeoFenceState) o).spotId
            && this.spotValidTo == ((GeoFenceState) o).spotValidTo
            && this.price == ((GeoFenceState) o).price
            && this.enteredTime == ((GeoFenceState) o).enteredTime
            && this.notificationScheduleTime == ((GeoFenceState) o).notificationScheduleTime
            && this.notificationHandled == ((GeoFenceState) o).notificationHandled
            && this.notificationCancelled == ((GeoFenceState) o).notificationCancelled
        ;
    }

    @Override
    public final int hashCode() {
        // Each field's boxed hash is XOR-ed into a running value that starts at 0.
        return 0
            ^ Long.valueOf(this.id).hashCode()
            ^ (this.fenceId != null ? this.fenceId.hashCode() : 0)
            ^ Long.valueOf(this.spotId).hashCode()
            ^ Double.valueOf(this.spotValidTo).hashCode()
            ^ Double.valueOf(this.price).hashCode()
            ^ Double.valueOf(this.enteredTime).hashCode()
            ^ Double.valueOf(this.notificationScheduleTime).hashCode()
            ^ Boolean.valueOf(this.notificationHandled).hashCode()
            ^ Boolean.valueOf(this.notificationCancelled).hashCode()
        ;
    }

    /** The stored state of a fence, or with create a new unsaved one for it (null otherwise). */
    public static GeoFenceState findFenceById(String fenceId, boolean create) {
        // fenceId is bound as a selection argument rather than pasted into the SQL; when several
        // rows match, the first one in cursor order wins.
        ArrayList found = query("\"fence_id\"=?", new String[] {fenceId});
        if (!found.isEmpty()) {
            return (GeoFenceState) found.get(0);
        }
        if (!create) {
            return null;
        }
        // The new state keeps id -1 and is not written to the database until save is called.
        GeoFenceState state = new GeoFenceState();
        state.fenceId = fenceId;
        return state;
    }
}
