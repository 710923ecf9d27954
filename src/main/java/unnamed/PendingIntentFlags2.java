/*
 * Computes the PendingIntent mutability flag once, when the class loads: FLAG_MUTABLE on SDK 31
 * and later, otherwise 0.
 */
package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags2 {

    public static final int MUTABLE_FLAG;

    static {
        boolean mutable = Build.VERSION.SDK_INT >= 31;
        MUTABLE_FLAG = mutable ? PendingIntent.FLAG_MUTABLE : 0;
    }
}
