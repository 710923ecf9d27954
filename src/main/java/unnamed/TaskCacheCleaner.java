/*
 * Maps one text answer between an object, a database row and upload JSON. columnTypes adds a text
 * column to the base schema. toContentValues and fromCursor write and read it after the base
 * fields, and toJson sends the taskId plus the text. loadByTaskId builds its rows from a blank
 * instance through byTaskId.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of a text (input) task: the entered text, also used for a scanned barcode value. Table text_task_answers. */
public final class TaskCacheCleaner extends CleanupTask {
    public static final String TABLE = "text_task_answers";
    /**
     * Stored in the column text but sent under the JSON key value; when it is null, toJson leaves
     * the key out.
     */
    public String value;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        schema.putString("text", "TEXT");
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
        values.put("text", value);
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i0 = cursor.getColumnIndex("text");
        // A missing or NULL column leaves value untouched, which is null on a freshly created
        // object.
        if (i0 != -1 && !cursor.isNull(i0)) value = cursor.getString(i0);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("taskId", taskId);
        if (value != null) json.put("value", value);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new TaskCacheCleaner(), taskId, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskCacheCleaner) || !baseEquals((TaskCacheCleaner) obj)) return false;
        TaskCacheCleaner other = (TaskCacheCleaner) obj;
        // Two answers are equal when their base fields match and their texts match; two null texts
        // count as equal.
        return java.util.Objects.equals(value, other.value);
    }
}
