package unnamed;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * One row of the "spot_edit_data" table: the edit flow stored for a spot while it is worked on.
 * id is the row id (-1 while the row is not stored yet).
 */
public final class SpotEditData {
    public static ArrayList<String> columns;
    public long id = -1L;
    public long spotId;
    public String flow;

    /** Column name to SQL type, as AppDatabaseHelper.createTable reads it. */
    public static Bundle defaultBundle() {
        Bundle bundle = new Bundle();
        bundle.putString("_id", "INTEGER PRIMARY KEY AUTOINCREMENT");
        bundle.putString("spot_id", "INTEGER");
        bundle.putString("flow", "TEXT");
        return bundle;
    }
}
