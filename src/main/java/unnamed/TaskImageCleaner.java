/*
 * Maps the installed check of a download-app task to a row and to upload JSON. columnTypes adds
 * app_installed to the base schema. toContentValues and fromCursor carry it after the base fields.
 * toJson sends the taskId and the flag, and loadByTaskId builds rows from a blank instance through
 * byTaskId.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of a download-app task: whether the app was found installed. Table download_app_task_answers. */
public final class TaskImageCleaner extends CleanupTask {
    public static final String TABLE = "download_app_task_answers";
    public boolean appInstalled;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        // SQLite has no boolean type, so the flag is kept as INTEGER. The Boolean put by
        // toContentValues is stored as 1 or 0, and fromCursor reads any nonzero value as true.
        schema.putString("app_installed", "INTEGER");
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
        ContentValues values = super.toContentValues();
        values.put("app_installed", Boolean.valueOf(appInstalled));
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i0 = cursor.getColumnIndex("app_installed");
        // A NULL or absent column leaves appInstalled false on a new object.
        if (i0 != -1 && !cursor.isNull(i0)) appInstalled = cursor.getInt(i0) != 0;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("taskId", taskId);
        json.put("appInstalled", appInstalled);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new TaskImageCleaner(), taskId, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskImageCleaner) || !baseEquals((TaskImageCleaner) obj)) return false;
        TaskImageCleaner other = (TaskImageCleaner) obj;
        // Equal when the base fields match and both answers agree on whether the app is installed.
        return appInstalled == other.appInstalled;
    }
}
