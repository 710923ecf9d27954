package unnamed;

import com.melvelio.melvelio.MelvelioApplication;

/**
 * Static access to the running application (gen-B callers). Add further members as needed.
 */
public final class AppContext {
    public static MelvelioApplication getApplication() {
        return MelvelioApplication.instance;
    }

    /** A spot is a partner survey when one of its tasks is a partner survey task (type ordinal 10). */
    public static boolean isPartnerSurvey(Spot spot) {
        if (spot.tasks != null) {
            for (Object task : spot.tasks) {
                if (EnumUtils.ordinal(((TaskItem) task).type) == 10) {
                    return true;
                }
            }
        }
        return false;
    }

    public static String getSpotFlow(long spotId) {
        return TypeConverter.getSpotFlow(spotId);
    }

    public static ApiClient getMainCache() {
        return TypeConverter.getMainCache();
    }

    public static double getNumericValueOrZero(Spot spot) {
        return TypeConverter.getNumericValueOrZero(spot);
    }

    public static Double parseNumericValue(Spot spot) {
        return TypeConverter.parseNumericValue(spot);
    }

    /** The app's display name (callers put it in %appname and descriptions). */
    public static String getAppName() {
        return TypeConverter.getAppName();
    }
}
