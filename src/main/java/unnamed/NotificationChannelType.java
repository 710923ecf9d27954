package unnamed;

import android.content.Context;

/**
 * The app's notification channels. The DEPRECATED_* entries are the channels of older versions,
 * which Melvelio deletes; the current channels are named after the application package so they
 * never collide with those.
 */
public enum NotificationChannelType {
    SPOT_NOTIFICATIONS("spot_notifications", false),
    INSTANT_SPOT_ALERTS("instant_spot_alerts", false),
    SPOT_UPLOAD("spot_upload", false),
    DEPRECATED_SPOT_NOTIFICATIONS("spot_notifications", true),
    DEPRECATED_INSTANT_SPOT_ALERTS("instant_spot_alerts", true),
    DEPRECATED_SPOT_UPLOAD("spot_upload", true);

    public final String baseName;
    public final boolean deprecated;

    NotificationChannelType(String baseName, boolean deprecated) {
        this.baseName = baseName;
        this.deprecated = deprecated;
    }

    public String getChannelId(Context context) {
        return this.deprecated ? this.baseName : context.getPackageName() + "." + this.baseName;
    }

    public String getId(Context context) {
        return getChannelId(context);
    }
}
