/*
 * Holds a static table, filled once at class load, that maps device model names to lists of
 * allowed frame-rate ranges. Three models are listed, each with the range 15 to 60. A shared
 * CameraLogger is also kept here.
 */
package unnamed;

import android.util.Range;

import java.util.Arrays;
import java.util.HashMap;

public abstract class DeviceFrameRates {
    public static final HashMap frameRatesByDevice;
    public static final CameraLogger logger = new CameraLogger();

    static {
        HashMap map = new HashMap();
        frameRatesByDevice = map;
        map.put("Google Pixel 4", Arrays.asList(new Range(15, 60)));
        map.put("Google Pixel 4a", Arrays.asList(new Range(15, 60)));
        map.put("Google Pixel 4 XL", Arrays.asList(new Range(15, 60)));
    }
}
