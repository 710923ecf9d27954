package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of an info task: whether the user acknowledged the information. Table info_task_answers. */
public final class TaskAudioCleaner extends CleanupTask {
    public static final String TABLE = "info_task_answers";
    public boolean acknowledged;
    /** execute() removes every stored answer of the task, not only this one. */
    public transient boolean forceCleanup;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        schema.putString("acknowledged", "INTEGER");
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
        values.put("acknowledged", Boolean.valueOf(acknowledged));
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i0 = cursor.getColumnIndex("acknowledged");
        if (i0 != -1 && !cursor.isNull(i0)) acknowledged = cursor.getInt(i0) != 0;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("taskId", taskId);
        json.put("acknowledged", acknowledged);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new TaskAudioCleaner(), taskId, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskAudioCleaner) || !baseEquals((TaskAudioCleaner) obj)) return false;
        TaskAudioCleaner other = (TaskAudioCleaner) obj;
        return acknowledged == other.acknowledged;
    }

    /** Clears the stored acknowledgement: this row, or with forceCleanup every row of the task. */
    public final void execute() {
        if (!forceCleanup) {
            delete();
            return;
        }
        for (Object answer : loadByTaskId(taskId)) {
            ((CleanupTask) answer).delete();
        }
    }
}
