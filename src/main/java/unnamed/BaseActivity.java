package unnamed;

import android.app.PendingIntent;

/**
 * The app's common activity. A notification opened while the app starts is kept in the pending
 * fields by the splash screen and sent by the first non-splash activity that resumes.
 */
public class BaseActivity extends BaseThemedActivity {
    public static boolean pendingNotificationInApp;
    public static PendingIntent pendingNotificationIntent;
    public static String pendingNotificationTitle;
    public static String pendingNotificationMessage;
    public boolean isSplashScreen;

    @Override
    public void onResume() {
        super.onResume();
        if (!isSplashScreen && pendingNotificationIntent != null) {
            PendingIntent intent = pendingNotificationIntent;
            pendingNotificationIntent = null;
            pendingNotificationTitle = null;
            pendingNotificationMessage = null;
            pendingNotificationInApp = false;
            try {
                intent.send();
            } catch (PendingIntent.CanceledException e) {
                e.printStackTrace();
            }
        }
    }
}
