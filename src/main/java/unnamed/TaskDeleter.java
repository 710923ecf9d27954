/*
 * Maps one chosen option of a multiple choice task to a row and to upload JSON. columnTypes adds
 * choice_id to the base schema, and toContentValues and fromCursor carry it after the base fields.
 * A task with several chosen options has several rows, and loadByTaskId returns all of them. query
 * reads rows that match a caller's own WHERE text.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of a multiple choice task: one row per chosen option. Table multiple_choice_task_answers. */
public final class TaskDeleter extends CleanupTask {
    public static final String TABLE = "multiple_choice_task_answers";
    public long choiceId;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        // NOT NULL, so every row must name an option; an unset choiceId is written as 0, not as
        // NULL.
        schema.putString("choice_id", "INTEGER NOT NULL");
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
        values.put("choice_id", Long.valueOf(choiceId));
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i0 = cursor.getColumnIndex("choice_id");
        // A NULL or missing column keeps the previous choiceId, which is 0 on a new object.
        if (i0 != -1 && !cursor.isNull(i0)) choiceId = cursor.getLong(i0);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("taskId", taskId);
        json.put("choiceId", choiceId);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new TaskDeleter(), taskId, null);
    }

    /** Stored answers matching the selection (with ? arguments). */
    public static ArrayList query(String selection, String[] args) {
        // The selection uses ? placeholders filled from args in order, for example "choice_id = ?"
        // with {"5"}; no sort order is given.
        return select(new TaskDeleter(), selection, args, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskDeleter) || !baseEquals((TaskDeleter) obj)) return false;
        TaskDeleter other = (TaskDeleter) obj;
        // Equal when the base fields and the chosen option match, so two rows for the same option
        // compare equal.
        return choiceId == other.choiceId;
    }
}
