/*
 * Wraps one SharedPreferences file opened in private mode. The context constructor also keeps a
 * marker file in the no-backup directory. When that constructor creates the marker, it wipes any
 * values already in the preferences, so values restored from a backup without the marker are
 * dropped. The no-argument constructor opens a different preferences file through the application
 * context and does no marker check.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public final class InstanceIdStore {
    public final SharedPreferences prefs;

    public InstanceIdStore(Context context) {
        this.prefs = context.getSharedPreferences("com.google.android.gms.appid", 0);
        File noBackupFilesDir = context.getNoBackupFilesDir();
        File flagFile = new File(noBackupFilesDir, "com.google.android.gms.appid-no-backup");
        if (!flagFile.exists()) {
            try {
                // Clears stored values the first time the marker file is created
                if (flagFile.createNewFile()) {
                    boolean empty;
                    synchronized (this) {
                        // Reads under the instance lock, the same lock clearPrefs holds.
                        empty = this.prefs.getAll().isEmpty();
                    }
                    if (!empty) {
                        this.clearPrefs();
                    }
                }
            } catch (IOException e) {
                // Level 3 is Log.DEBUG.
                if (Log.isLoggable("FirebaseMessaging", 3)) {
                    e.getMessage();
                }
            }
        }
    }

    public synchronized void clearPrefs() {
        // commit writes synchronously and blocks until the file is saved.
        this.prefs.edit().clear().commit();
    }

    public InstanceIdStore() {
        Context app = AppContextHolder.get();
        SharedPreferences prefs = app.getSharedPreferences("com.facebook.AccessTokenManager.SharedPreferences", Context.MODE_PRIVATE);
        this.prefs = prefs;
    }
}
