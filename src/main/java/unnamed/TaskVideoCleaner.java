/*
 * Maps the result of an HTML task to a row and to upload JSON. columnTypes adds a confirmed flag
 * and a free text data column to the base schema. toContentValues and fromCursor carry both after
 * the base fields. toJson sends the taskId and the flag, plus data when it is set. loadByTaskId
 * builds rows from a blank instance through byTaskId.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of an HTML task: whether the user confirmed the page. Table html_task_answers. */
public final class TaskVideoCleaner extends CleanupTask {
    public static final String TABLE = "html_task_answers";
    public boolean confirmed;
    /** Page state returned by the page's melvelio.dump(). */
    public String data;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        schema.putString("confirmed", "INTEGER");
        // data is kept as raw text and never parsed here, so any format the page's dump returns is
        // stored as it is.
        schema.putString("data", "TEXT");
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
        // The Boolean is stored as 1 or 0 in the INTEGER column and read back as nonzero equals
        // true.
        values.put("confirmed", Boolean.valueOf(confirmed));
        values.put("data", data);
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i0 = cursor.getColumnIndex("confirmed");
        if (i0 != -1 && !cursor.isNull(i0)) confirmed = cursor.getInt(i0) != 0;
        int i1 = cursor.getColumnIndex("data");
        // A NULL data column leaves the field null, so toJson later leaves it out.
        if (i1 != -1 && !cursor.isNull(i1)) data = cursor.getString(i1);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("taskId", taskId);
        json.put("confirmed", confirmed);
        // Only data is optional; confirmed is sent even when it is false.
        if (data != null) json.put("data", data);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new TaskVideoCleaner(), taskId, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskVideoCleaner) || !baseEquals((TaskVideoCleaner) obj)) return false;
        TaskVideoCleaner other = (TaskVideoCleaner) obj;
        // Equal when the base fields, the flag and the stored page text all match; two null texts
        // count as equal.
        return confirmed == other.confirmed && java.util.Objects.equals(data, other.data);
    }
}
