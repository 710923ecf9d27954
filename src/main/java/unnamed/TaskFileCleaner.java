/*
 * Maps one key/value assignment of a counter task to a row and to upload JSON. columnTypes adds
 * order_id, key and value to the base schema, and toContentValues and fromCursor carry them after
 * the base fields. loadByTaskId sorts by order_id, so reading back gives the order in which the
 * assignments were stored.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stored answer of an assignment (counter) task: one assignment per row, the counter key and the
 * value given to it, in order. Table assignment_task_answers.
 */
public final class TaskFileCleaner extends CleanupTask {
    public static final String TABLE = "assignment_task_answers";
    /**
     * Position within the task's assignments: rows stored with order_id 2, 0, 1 are read back as
     * 0, 1, 2.
     */
    public int orderId;
    public String key;
    public String value;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        // NOT NULL means every row needs a position; an unset orderId is written as 0.
        schema.putString("order_id", "INTEGER NOT NULL");
        schema.putString("key", "TEXT");
        schema.putString("value", "TEXT");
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
        values.put("order_id", Integer.valueOf(orderId));
        values.put("key", key);
        values.put("value", value);
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i = cursor.getColumnIndex("order_id");
        if (i != -1 && !cursor.isNull(i)) orderId = cursor.getInt(i);
        i = cursor.getColumnIndex("key");
        if (i != -1 && !cursor.isNull(i)) key = cursor.getString(i);
        i = cursor.getColumnIndex("value");
        // Each column is read only when it is present and not NULL, so absent text fields stay
        // null.
        if (i != -1 && !cursor.isNull(i)) value = cursor.getString(i);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        // Unlike the other answer types, no taskId is sent here. org.json's put with a null value
        // removes the key, so a null key or value is simply left out.
        JSONObject json = new JSONObject();
        json.put("orderId", orderId);
        json.put("key", key);
        json.put("value", value);
        return json;
    }

    /** Every stored assignment of the task, in order. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new TaskFileCleaner(), taskId, "order_id");
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskFileCleaner) || !baseEquals((TaskFileCleaner) obj)) return false;
        TaskFileCleaner other = (TaskFileCleaner) obj;
        // Order, key and value must all match; a null key or value equals only another null.
        return orderId == other.orderId && Objects.equals(key, other.key) && Objects.equals(value, other.value);
    }
}
