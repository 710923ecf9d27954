package unnamed;

import android.os.Build;

/**
 * Places the flags required to make a PendingIntent to be mutable on the platform.
 */
public abstract class PendingIntentFlags {
    /**
     * Int value which represent the PendingIntent to be mutable on the platform.
     */
    public static final int FLAG_MUTABLE_VALUE = Build.VERSION.SDK_INT >= 31 /* Build.VERSION_CODES.S */ ? 33554432 : 0;
}
