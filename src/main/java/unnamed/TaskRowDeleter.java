/*
 * Maps one rated item of a rating task to a row and to upload JSON. Each rated item has its own
 * row. columnTypes adds the section id, rating and comment to the base schema, and toContentValues
 * and fromCursor carry them after the base fields. Rows can be read by task with or without a sort
 * order, or through a free selection.
 */
package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Bundle;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** Stored answer of a rating task: one row per rated item (section_id), with rating and comment. Table rating_task_answers. */
public final class TaskRowDeleter extends CleanupTask {
    public static final String TABLE = "rating_task_answers";
    /**
     * Stored in the column section_id but sent as itemId in JSON.
     */
    public long itemId;
    /**
     * REAL column; a NULL in the database reads back as the field default 0.0, which cannot be
     * told apart from a rating of zero.
     */
    public double rating;
    public String comment;

    public static Bundle columnTypes() {
        Bundle schema = baseSchema();
        schema.putString("section_id", "INTEGER NOT NULL");
        schema.putString("rating", "REAL");
        schema.putString("comment", "TEXT");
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
        values.put("section_id", Long.valueOf(itemId));
        values.put("rating", Double.valueOf(rating));
        values.put("comment", comment);
        return values;
    }

    @Override
    public final void fromCursor(Cursor cursor) {
        super.fromCursor(cursor);
        int i0 = cursor.getColumnIndex("section_id");
        if (i0 != -1 && !cursor.isNull(i0)) itemId = cursor.getLong(i0);
        int i1 = cursor.getColumnIndex("rating");
        if (i1 != -1 && !cursor.isNull(i1)) rating = cursor.getDouble(i1);
        int i2 = cursor.getColumnIndex("comment");
        if (i2 != -1 && !cursor.isNull(i2)) comment = cursor.getString(i2);
    }

    @Override
    public final JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("taskId", taskId);
        json.put("itemId", itemId);
        json.put("rating", rating);
        // Only the comment is optional in JSON; itemId and rating are always sent.
        if (comment != null) json.put("comment", comment);
        return json;
    }

    /** Every stored answer of the task, unsorted. */
    public static ArrayList loadByTaskId(long taskId) {
        return byTaskId(new TaskRowDeleter(), taskId, null);
    }

    /** Stored answers matching the selection (with ? arguments). */
    public static ArrayList query(String selection, String[] args) {
        return select(new TaskRowDeleter(), selection, args, null);
    }

    public static ArrayList select(String selection, String[] args) {
        // Returns the same rows as query. The four-argument select it ends in is the inherited
        // one, not this overload.
        return query(selection, args);
    }

    public static ArrayList queryByTaskId(String orderBy, long taskId) {
        // orderBy comes first here; passing null gives the same unsorted rows as loadByTaskId,
        // while "rating" sorts by rating.
        return byTaskId(new TaskRowDeleter(), taskId, orderBy);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TaskRowDeleter) || !baseEquals((TaskRowDeleter) obj)) return false;
        TaskRowDeleter other = (TaskRowDeleter) obj;
        // The ratings are compared exactly as doubles, so 4.0 and 4.000001 differ.
        return itemId == other.itemId && rating == other.rating && java.util.Objects.equals(comment, other.comment);
    }
}
