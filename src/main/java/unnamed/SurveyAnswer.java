/*
 * Persists one completion flag per survey answer on top of the CleanupTask base columns.
 * columnTypes extends the base schema with an INTEGER column, toContentValues and fromCursor add
 * that column to the base row mapping, and toJson sends only taskId and the flag.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of a partner survey task: whether the survey page reported completion. Table partner_survey_task_answers. */
public final class SurveyAnswer extends CleanupTask {
    public static final String TABLE = "partner_survey_task_answers";
    public boolean completed;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        schema.putString("completed", "INTEGER");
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
        // The flag is put as a Boolean into the INTEGER column; fromCursor reads back any non-zero
        // value as true.
        values.put("completed", Boolean.valueOf(completed));
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i0 = cursor.getColumnIndex("completed");
        // A missing column or a NULL value leaves completed unchanged, which is false on a fresh
        // object.
        if (i0 != -1 && !cursor.isNull(i0)) completed = cursor.getInt(i0) != 0;
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("taskId", taskId);
        json.put("completed", completed);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new SurveyAnswer(), taskId, null);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        // The base fields are compared first through baseEquals, so two answers are equal only
        // when those fields and the flag all match.
        if (!(obj instanceof SurveyAnswer) || !baseEquals((SurveyAnswer) obj)) return false;
        SurveyAnswer other = (SurveyAnswer) obj;
        return completed == other.completed;
    }
}
