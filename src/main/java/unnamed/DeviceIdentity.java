package unnamed;

import java.util.UUID;

/** The device id sent in the User-Agent; created once and kept in device_id.xml (ApiClient). */
public final class DeviceIdentity {
    public static UUID uuid;
}
