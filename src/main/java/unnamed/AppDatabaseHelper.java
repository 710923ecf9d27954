/*
 * Manages one SQLite database whose file name is DbNames.getPrefix() plus ".db". No table is
 * created in onCreate; callers build tables on demand through createTable. createTable takes a
 * Bundle of column names mapped to SQL type strings, creates or widens the table, and adds
 * single-column indexes, all inside one transaction. onUpgrade moves files older than version 2
 * forward by renaming one table and rebuilding another with a renamed column. createdTables
 * remembers which names this instance has already set up.
 */
package unnamed;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Bundle;

import com.melvelio.melvelio.MelvelioApplication;

import java.util.ArrayList;
import java.util.HashSet;

public final class AppDatabaseHelper extends SQLiteOpenHelper {

    private final static int DATABASE_VERSION = 2;
    /**
     * Per-instance record of table names whose setup committed. createTable checks it first, so a
     * later call for the same name returns at once, even with different columns.
     */
    public final ArrayList<String> createdTables = new ArrayList<>();
    // Read by record classes before they open the database (schema version of this helper)
    public static final int version = DATABASE_VERSION;
    public static final int INITIAL_COUNT = DATABASE_VERSION;


    public AppDatabaseHelper(MelvelioApplication application) {
        super(application, com.melvelio.melvelio.util.DbNames.getPrefix() + ".db",
                null, DATABASE_VERSION);
    }

    /**
     * Creates nothing, so on a new file tables appear only when createTable runs for them.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs only when upgrading from a version below 2. Each step first checks that its table
        // exists, so a file without that table is left as it is.
        if(oldVersion < 2) {
            if(tableExists(db, "download_task_answers"))
                db.execSQL("ALTER TABLE download_task_answers RENAME TO download_app_task_answers");
            if(tableExists(db, "multiple_choice_task_answers")) {
                // Renames option_id to choice_id by copying every row into a fresh "temp" table
                // that keeps its _id values. The old table is then dropped and the copy takes its
                // name.
                db.execSQL("CREATE TABLE \"temp\" (" +
                        "_id INTEGER PRIMARY KEY," +
                        "task_id INTEGER NOT NULL," +
                        "choice_id INTEGER NOT NULL," +
                        "version INTEGER NOT NULL);");
                db.execSQL("INSERT INTO \"temp\" (_id, task_id, choice_id, version) " +
                        "SELECT _id, task_id, option_id, version FROM multiple_choice_task_answers");
                db.execSQL("DROP TABLE multiple_choice_task_answers");
                db.execSQL("ALTER TABLE \"temp\" RENAME TO multiple_choice_task_answers");
            }
        }
    }

    /**
     * Queries sqlite_master for a table with exactly this name; a row comes back only if the table
     * exists, so moveToFirst gives the answer. The cursor is closed even if moveToFirst throws.
     */
    private static boolean tableExists(SQLiteDatabase db, String tableName) {
        Cursor c = db.rawQuery("SELECT 1 FROM sqlite_master WHERE type='table' AND name=?", new String[]{tableName});
        try {
            return c.moveToFirst();
        } finally {
            c.close();
        }
    }

    /**
     * Runs at most once per table name per helper instance. The name is recorded only after setup
     * succeeds, so a table whose setup threw is tried again on later calls.
     */
    public final void createTable(String tableName, Bundle columns, ArrayList<String> indexColumns) {
        if(createdTables.contains(tableName))
            return;

        SQLiteDatabase db = getWritableDatabase();
        // The create, the column scan, the ALTERs and the indexes share one transaction. If any
        // statement throws, setTransactionSuccessful is skipped and endTransaction rolls
        // everything back.
        db.beginTransaction();
        try {
            // Builds a comma-separated list of column definitions. For example {id: INTEGER,
            // title: TEXT} gives "id" INTEGER, "title" TEXT, with each name in double quotes. The
            // order follows the Bundle's key set.
            StringBuilder createTableStr = new StringBuilder();

            for(String column : columns.keySet()) {
                String columnType = columns.getString(column);
                if(createTableStr.length() > 0)
                    createTableStr.append(", ");
                createTableStr.append("\"");
                createTableStr.append(column);
                createTableStr.append("\" ");
                createTableStr.append(columnType);
            }

            // IF NOT EXISTS leaves an existing table as it is, so columns that are new in the
            // Bundle are added by the ALTER step below instead.
            db.execSQL("CREATE TABLE IF NOT EXISTS \"" + tableName + "\" (" + createTableStr + ")");
            HashSet<String> currentColumns = new HashSet<>();
            Cursor infoC = db.rawQuery("PRAGMA table_info(\"" + tableName + "\")", null);
            if(infoC.moveToFirst())
                do {
                    int columnNameColumn = infoC.getColumnIndex("name");
                    if(columnNameColumn >= 0)
                        currentColumns.add(infoC.getString(columnNameColumn));
                } while(infoC.moveToNext());
            infoC.close();

            // Keeps only the wanted columns that are not present yet: wanted {a, b, c} against
            // present {a, b} leaves {c}. Columns in the table but absent from the Bundle are kept.
            HashSet<String> missingColumns = new HashSet<>(columns.keySet());
            missingColumns.removeAll(currentColumns);

            for(String column : missingColumns) {
                db.execSQL("ALTER TABLE \"" + tableName + "\" ADD COLUMN \"" + column + "\" " + columns.getString(column));
            }

            // Adds one index per listed column, named after the column with "_index" appended. IF
            // NOT EXISTS makes a repeat call a no-op.
            for(String column : indexColumns)
                db.execSQL("CREATE INDEX IF NOT EXISTS \"" + column + "_index\" ON \"" + tableName + "\" (" + column + ")");

            db.setTransactionSuccessful();
            createdTables.add(tableName);
        } finally {
            db.endTransaction();
        }
    }

}
