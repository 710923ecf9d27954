package unnamed;

import android.content.Context;

import java.util.Locale;

/** Static helpers of the app's screens. */
public final class LatLngBoundsFactory {
    /** The locale the context's resources use (part of the User-Agent). */
    public static Locale forContext(Context context) {
        return context.getResources().getConfiguration().locale;
    }
}
