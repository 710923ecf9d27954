/*
 * Row model for the photo_task_answers table. A static schema Bundle, built on first use, maps
 * each column name to its SQLite type, and a static key list names task_id and order_id.
 * getSchema, getTableName and getKeyColumns hand this same static data to the SyncableImage
 * overrides. findByTaskId passes the schema and key list to createTable, then reads every row for
 * one task into new instances filled by fromCursor.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

public final class PhotoTaskAnswer extends SyncableImage {
    public static ArrayList keyColumns;
    public static Bundle columnTypes;

    /**
     * Built once and shared by all callers; _id is the INTEGER PRIMARY KEY and task_id, version
     * and order_id are NOT NULL.
     */
    public static Bundle getColumnTypes() {
        if (columnTypes == null) {
            columnTypes = new Bundle();
            columnTypes.putString("task_id",        "INTEGER NOT NULL");
            columnTypes.putString("version",        "INTEGER NOT NULL");
            columnTypes.putString("_id",            "INTEGER PRIMARY KEY");
            columnTypes.putString("order_id",       "INTEGER NOT NULL");
            columnTypes.putString("local_path",     "TEXT");
            columnTypes.putString("presigned_urls", "TEXT");
            columnTypes.putString("remote_path",    "TEXT");
            columnTypes.putString("description",    "TEXT");
            columnTypes.putString("from_app",       "INTEGER");
            columnTypes.putString("is_reduced",     "INTEGER");
            columnTypes.putString("lat",            "REAL");
            columnTypes.putString("lng",            "REAL");
            columnTypes.putString("takenAt",        "TEXT");
        }
        return columnTypes;
    }

    /**
     * taskId is bound as a ? argument rather than spliced into the SQL, while orderBy goes to
     * ORDER BY as given and null leaves row order to SQLite.
     */
    public static ArrayList findByTaskId(String orderBy, long taskId) {
        String[] strArr = {String.valueOf(taskId)};
        ArrayList arrayList = new ArrayList();
        int i = AppDatabaseHelper.INITIAL_COUNT;
        AppDatabaseHelper appDatabaseHelper = TypeConverter.getApplication().components;
        Bundle schema = getColumnTypes();
        // Filled here as well as in getKeyColumns so that createTable never receives a null key
        // list from this static path.
        if (keyColumns == null) {
            ArrayList arrayList2 = new ArrayList();
            keyColumns = arrayList2;
            arrayList2.add("task_id");
            keyColumns.add("order_id");
        }
        appDatabaseHelper.createTable("photo_task_answers", schema, keyColumns);
        SQLiteDatabase writableDatabase = appDatabaseHelper.getWritableDatabase();
        Set keySet = getColumnTypes().keySet();
        Cursor cursor = null;
        try {
            // The projection is every schema column, in whatever order the Bundle's key set
            // yields, and an empty result returns an empty list.
            cursor = writableDatabase.query("photo_task_answers", (String[]) keySet.toArray(new String[keySet.size()]), "task_id=?", strArr, null, null, orderBy);
            if (cursor.moveToFirst()) {
                do {
                    PhotoTaskAnswer photoTaskAnswer = new PhotoTaskAnswer();
                    photoTaskAnswer.fromCursor(cursor);
                    arrayList.add(photoTaskAnswer);
                } while (cursor.moveToNext());
            }
        } catch (Throwable th) {
            // Closing here on failure and at the end on success releases the cursor on both paths;
            // it stays null only if query itself throws.
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        cursor.close();
        return arrayList;
    }

    @Override
    public final Bundle getSchema() {
        return getColumnTypes();
    }

    @Override
    public final String getTableName() {
        return "photo_task_answers";
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Objects that are not identical are equal only when isSameAs says so.
        return obj instanceof PhotoTaskAnswer && isSameAs((PhotoTaskAnswer) obj);
    }

    @Override
    public final ArrayList getKeyColumns() {
        if (keyColumns == null) {
            ArrayList arrayList = new ArrayList();
            keyColumns = arrayList;
            arrayList.add("task_id");
            keyColumns.add("order_id");
        }
        return keyColumns;
    }

    @Override
    public final MediaType createRequest() {
        return MediaType.PHOTO;
    }

    /** Stored photos matching the selection (with ? arguments), unsorted. */
    public static ArrayList query(String selection, String[] args) {
        return select(new PhotoTaskAnswer(), selection, args, null);
    }
}
