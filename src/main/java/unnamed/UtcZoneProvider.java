/*
 * Supplies only the UTC zone: the id set holds just "UTC", and getZone matches that name ignoring
 * case, so "utc" also resolves, while any other name gives null.
 */
package unnamed;

import java.util.Collections;
import java.util.Set;

public final class UtcZoneProvider implements TimeZoneProvider {
    public static final Set<String> utcIds = Collections.singleton("UTC");

    @Override
    public final Set<String> getZoneIds() {
        return UtcZoneProvider.utcIds;
    }

    @Override
    public final TimeZoneInfo getZone(String name) {
        if("UTC".equalsIgnoreCase(name)) {
            return TimeZoneInfo.UTC;
        }

        return null;
    }
}
