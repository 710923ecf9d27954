/*
 * Holds three static lookup tables, filled once in the static initializer, that map camera enum
 * constants for facing, white balance and flash to integer codes. A reverse lookup finds the
 * constant for a given code.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class CameraParams {
    public static CameraParams instance;
    public static final HashMap facingValues;
    public static final HashMap whiteBalanceValues;
    public static final HashMap flashValues;
    static {
        final HashMap facing = new HashMap();
        facingValues = facing;
        facing.put(CameraFacing.BACK, 1);
        facing.put(CameraFacing.FRONT, 0);
        final HashMap whiteBalance = new HashMap();
        whiteBalanceValues = whiteBalance;
        whiteBalance.put(WhiteBalance.AUTO, 1);
        whiteBalance.put(WhiteBalance.CLOUDY, 6);
        whiteBalance.put(WhiteBalance.DAYLIGHT, 5);
        whiteBalance.put(WhiteBalance.FLUORESCENT, 3);
        whiteBalance.put(WhiteBalance.INCANDESCENT, 2);
        final HashMap flash = new HashMap();
        flashValues = flash;
        flash.put(FlashMode.OFF, 0);
        flash.put(FlashMode.ON, 18);
    }

    /**
     * Reverse lookup by a linear scan of the keys. It returns a key whose mapped value equals
     * value, or null when none matches, and a null value throws NullPointerException. For example,
     * findKey(facingValues, 0) returns CameraFacing.FRONT.
     */
    public static EnumCode findKey(final Map params, final Integer value) {
        for (final EnumCode key : (Set<EnumCode>) params.keySet()) {
            if (value.equals(params.get(key))) return key;
        }
        return null;
    }
}
