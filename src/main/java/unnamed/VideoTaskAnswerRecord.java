/*
 * SyncableImage row stored in the video_task_answers table. The column Bundle maps each column
 * name to its SQLite type and is built once and cached in a static field. The key list of task_id
 * and order_id is cached the same way. queryByTaskId creates the table from those two, then reads
 * every column of the rows for one task id into new records.
 */
package unnamed;

import com.melvelio.melvelio.util.CameraUtils.MediaType;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Set;

public final class VideoTaskAnswerRecord extends SyncableImage {
    public static ArrayList primaryKeys;

    public static Bundle columnTypes;

    public static Bundle buildColumnTypes() {
        if (columnTypes == null) {
            columnTypes = new Bundle();
            columnTypes.putString("task_id", "INTEGER NOT NULL");
            columnTypes.putString("version", "INTEGER NOT NULL");
            columnTypes.putString("_id", "INTEGER PRIMARY KEY");
            columnTypes.putString("order_id", "INTEGER NOT NULL");
            columnTypes.putString("local_path", "TEXT");
            columnTypes.putString("presigned_urls", "TEXT");
            columnTypes.putString("remote_path", "TEXT");
            columnTypes.putString("description", "TEXT");
            columnTypes.putString("from_app", "INTEGER");
            columnTypes.putString("is_reduced", "INTEGER");
            columnTypes.putString("lat", "REAL");
            columnTypes.putString("lng", "REAL");
            columnTypes.putString("takenAt", "TEXT");
        }

        return columnTypes;
    }

    @Override
    public final Bundle getSchema() {
        return buildColumnTypes();
    }

    /**
     * Records of this type compare by isSameAs; an object of any other type is unequal.
     */
    @Override
    public final boolean equals(Object object) {
        if (this == object) return true;

        if (object instanceof VideoTaskAnswerRecord) {
            return this.isSameAs((VideoTaskAnswerRecord) object);
        } else {
            return false;
        }
    }

    @Override
    public final ArrayList getKeyColumns() {
        if (primaryKeys == null) {
            primaryKeys = new ArrayList();
            primaryKeys.add("task_id");
            primaryKeys.add("order_id");
        }

        return primaryKeys;
    }

    @Override
    public final String getTableName() {
        return "video_task_answers";
    }

    /**
     * Marks these records as video media.
     */
    @Override
    public final MediaType createRequest() {
        return MediaType.VIDEO;
    }

    /**
     * orderBy goes straight to the query's ORDER BY argument, and null leaves the ordering to
     * SQLite. The task id is bound as a string selection argument rather than written into the
     * clause.
     */
    public static ArrayList queryByTaskId(String orderBy, long taskId) {
        String clause = "task_id=?";
        String[] selectionArgs = new String[] {String.valueOf(taskId)};

        ArrayList syncableArray = new ArrayList();
        AppDatabaseHelper databaseHelper = TypeConverter.getApplication().components;
        Bundle columns = buildColumnTypes();
        // The key list is filled here as well, so createTable always receives a non-null list even
        // if getKeyColumns was never called.
        if (primaryKeys == null) {
            primaryKeys = new ArrayList();
            primaryKeys.add("task_id");
            primaryKeys.add("order_id");
        }
        databaseHelper.createTable("video_task_answers", columns, primaryKeys);
        SQLiteDatabase db = databaseHelper.getWritableDatabase();
        Cursor cursor = null;
        try {
            Set keySet = buildColumnTypes().keySet();
            // The projection is the Bundle's key set, so every schema column is read and
            // fromCursor sees all of them.
            cursor = db.query("video_task_answers", (String[]) keySet.toArray(new String[keySet.size()]), clause, selectionArgs, null, null, orderBy);
            // When nothing matches, moveToFirst is false and an empty list is returned.
            if (cursor.moveToFirst()) {
                do {
                    SyncableImage taskAnswer = new VideoTaskAnswerRecord();
                    taskAnswer.fromCursor(cursor);
                    syncableArray.add(taskAnswer);
                } while (cursor.moveToNext());
            }
            cursor.close();
            return syncableArray;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
    }
}
