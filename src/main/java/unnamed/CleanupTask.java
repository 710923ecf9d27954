package unnamed;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.melvelio.melvelio.objects.TaskAnswer;

import java.util.ArrayList;
import java.util.Set;

/**
 * One stored answer of a task: a row of its answer table (_id, task_id, version plus the columns
 * of the subclass). save() writes the row (replacing the one with the same _id), delete() and
 * cleanup() remove it.
 */
public abstract class CleanupTask extends TaskAnswer {
    public long id = -1L;
    public long taskId;
    public int version;

    public abstract String getTableName();

    /** Column name to SQL type of the answer table. */
    public abstract Bundle getSchema();

    /** Columns indexed together (task_id first); by default the task id alone. */
    public ArrayList getKeyColumns() {
        return taskKey();
    }

    public ContentValues toContentValues() {
        ContentValues values = new ContentValues();
        if (id != -1L) {
            values.put("_id", Long.valueOf(id));
        }
        values.put("task_id", Long.valueOf(taskId));
        values.put("version", Integer.valueOf(version));
        return values;
    }

    public void fromCursor(Cursor cursor) {
        int index = cursor.getColumnIndex("_id");
        if (index != -1 && !cursor.isNull(index)) {
            id = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("task_id");
        if (index != -1 && !cursor.isNull(index)) {
            taskId = cursor.getLong(index);
        }
        index = cursor.getColumnIndex("version");
        if (index != -1 && !cursor.isNull(index)) {
            version = cursor.getInt(index);
        }
    }

    public final SQLiteDatabase openTable() {
        AppDatabaseHelper helper = TypeConverter.getApplication().components;
        helper.createTable(getTableName(), getSchema(), getKeyColumns());
        return helper.getWritableDatabase();
    }

    /** Inserts or replaces the row; the new _id is kept. Returns false when the write failed. */
    public boolean save() {
        SQLiteDatabase db = openTable();
        long rowId = db.insertWithOnConflict(getTableName(), null, toContentValues(), SQLiteDatabase.CONFLICT_REPLACE);
        if (rowId == -1L) {
            return false;
        }
        id = rowId;
        return true;
    }

    /** Deletes the stored row; an answer never saved is not deleted. */
    public boolean delete() {
        if (id == -1L) {
            return false;
        }
        int count = openTable().delete(getTableName(), "_id=?", new String[] {String.valueOf(id)});
        id = -1L;
        return count > 0;
    }

    public final void cleanup() {
        delete();
    }

    /**
     * Reads the rows of prototype's table matching selection (with ? arguments) into new records
     * of the same type, sorted by orderBy (null = unsorted).
     */
    public static ArrayList select(CleanupTask prototype, String selection, String[] args, String orderBy) {
        ArrayList result = new ArrayList();
        SQLiteDatabase db = prototype.openTable();
        Set<String> keySet = prototype.getSchema().keySet();
        Cursor cursor = db.query(prototype.getTableName(), keySet.toArray(new String[keySet.size()]), selection, args, null, null, orderBy);
        try {
            while (cursor.moveToNext()) {
                CleanupTask record = prototype.getClass().getDeclaredConstructor().newInstance();
                record.fromCursor(cursor);
                result.add(record);
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            cursor.close();
        }
        return result;
    }

    /** The stored answers of one task, sorted by orderBy (null = unsorted). */
    public static ArrayList byTaskId(CleanupTask prototype, long taskId, String orderBy) {
        return select(prototype, "task_id=?", new String[] {String.valueOf(taskId)}, orderBy);
    }

    /** Base columns shared by every answer table. */
    public static Bundle baseSchema() {
        Bundle schema = new Bundle();
        schema.putString("_id", "INTEGER PRIMARY KEY");
        schema.putString("task_id", "INTEGER NOT NULL");
        schema.putString("version", "INTEGER NOT NULL");
        return schema;
    }

    public static ArrayList taskKey() {
        ArrayList keys = new ArrayList();
        keys.add("task_id");
        return keys;
    }

    public final boolean baseEquals(CleanupTask other) {
        return other != null && id == other.id && taskId == other.taskId && version == other.version;
    }

    @Override
    public int hashCode() {
        return Long.valueOf(id).hashCode() ^ Long.valueOf(taskId).hashCode() ^ version;
    }
}
