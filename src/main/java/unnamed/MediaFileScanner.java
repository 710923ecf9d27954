package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import java.io.File;
import java.util.Set;

/**
 * Finds the tasks that own the media files of a media directory: every entry whose name appears
 * in a stored local_path of the photo or video answers adds that answer's task_id.
 */
public final class MediaFileScanner {
    public static final String[] MEDIA_TABLES = {"photo_task_answers", "video_task_answers"};

    public static void collectTaskIds(File directory, Set ids) {
        if (directory == null || !directory.isDirectory()) {
            return;
        }
        String[] entries = directory.list();
        if (entries == null) {
            return;
        }
        SQLiteDatabase db = TypeConverter.getApplication().components.getWritableDatabase();
        for (String entry : entries) {
            for (String table : MEDIA_TABLES) {
                Cursor cursor = null;
                try {
                    cursor = db.query(true, table, new String[] {"task_id"}, "local_path LIKE ?", new String[] {"%" + entry + "%"}, null, null, null, null);
                    while (cursor.moveToNext()) {
                        ids.add(Long.valueOf(cursor.getLong(0)));
                    }
                } catch (SQLiteException e) {
                    // a table that does not exist yet holds no answers
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                }
            }
        }
    }
}
