/*
 * Prints and parses time-zone names for a formatter. Printing resolves a zone's name at an
 * adjusted instant through a ZoneNameProvider, choosing one of two name forms by style, and falls
 * back to a formatted offset or the zone id. Parsing matches the longest known abbreviation at the
 * offset against a table that is built on first use and shared through a cache, then stores the
 * matched zone in the parse state.
 */
package unnamed;

import j$.util.DesugarCollections;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

public final class TimeZoneNameFormat implements TimePrinter, TimeParser {

    public final int style;

    public TimeZoneNameFormat(int style) {
        this.style = style;
    }

    @Override
    public final int getMinLength() {
        // Style 1 gives a fixed length of 4 and any other style 20, for both bounds.
        if (style == 1) {
            return 4;
        }
        return 20;
    }

    @Override
    public final int getMaxLength() {
        if (style == 1) {
            return 4;
        }
        return 20;
    }

    // Printing
    // -----------------------------------------------------------------------
    @Override
    public final void printTo(StringBuilder buf, TimeValue calendar, Locale locale) {
    }

    @Override
    public final void appendTo(Appendable appendable, long means, ApiUrls calcUrls, int timeZoneStyle,
                               ZoneInfo timeZone, Locale displayLocale)
            throws IOException {
        // Stays empty when timeZone is null, so nothing visible is appended.
        String zoneName = "";
        if (timeZone != null) {
            // Every name and offset lookup uses this instant; e.g. means 10000 with timeZoneStyle
            // 3000 queries 7000.
            final long adjustedTime = means - timeZoneStyle;
            String generic = timeZone.zoneId;
            switch (style) {
                case 1: {
                    if (displayLocale == null) {
                        displayLocale = Locale.getDefault();
                    }
                    String abbreviation = timeZone.nameAt(adjustedTime);
                    if (abbreviation != null) {
                        ZoneNameProvider provider = ZoneInfo.getProvider();
                        if (provider != null) {
                            // True when the offset at that instant equals the standard offset; it
                            // decides which names the provider returns.
                            boolean isDestTime = (timeZone.offsetAt(adjustedTime) == timeZone.standardOffsetAt(adjustedTime));
                            String[] s =
                                    provider.getNamesForDst(displayLocale, generic, abbreviation, isDestTime);
                            // Style 1 takes the first entry; a null result or a missing provider
                            // leads to the offset fallback below.
                            zoneName = s != null ? s[0] : null;
                        } else {
                            zoneName = null;
                        }
                        if (zoneName == null) {
                            zoneName = ZoneInfo.formatOffset(timeZone.offsetAt(adjustedTime));
                        }
                    } else {
                        // With no name at that instant, the zone id is printed as it is.
                        zoneName = generic;
                    }
                    break;
                }
                // Style 0 repeats the same steps but takes the second entry.
                case 0: {
                    if (displayLocale == null) {
                        displayLocale = Locale.getDefault();
                    }
                    String abbreviation = timeZone.nameAt(adjustedTime);
                    if (abbreviation != null) {
                        ZoneNameProvider provider = ZoneInfo.getProvider();
                        if (provider != null) {
                            boolean isDestTime = (timeZone.offsetAt(adjustedTime) == timeZone.standardOffsetAt(adjustedTime));
                            String[] s =
                                    provider.getNamesForDst(displayLocale, generic, abbreviation, isDestTime);
                            zoneName = s != null ? s[1] : null;
                        } else {
                            zoneName = null;
                        }
                        if (zoneName == null) {
                            zoneName =
                                    ZoneInfo.formatOffset(timeZone.offsetAt(adjustedTime));
                        }
                    } else {
                        zoneName = generic;
                    }
                    break;
                }
            }
        }
        // Any style other than 0 or 1 leaves zoneName empty.
        appendable.append(zoneName);
    }

    // Parsing
    @Override
    public final int parseFrom(ParseState state, CharSequence text,
                               int offset) {
        // The abbreviation table is built once and shared through the cache
        Map<String, ZoneInfo> zoneNames = (Map<String, ZoneInfo>) Clock2.zoneCache.get();
        // The first caller builds the table; compareAndSet publishes it only while the cache is
        // still empty, and a caller that loses adopts the published table instead.
        if (zoneNames == null) {
            Map<String, ZoneInfo> map = new LinkedHashMap<>();

            // UT, UTC and GMT all map to the UTC zone.
            map.put("UT", ZoneInfo.utcZone);
            map.put("UTC", ZoneInfo.utcZone);
            map.put("GMT", ZoneInfo.utcZone);

            // Standard and daylight abbreviations share one region zone, so EST and EDT parse to
            // the same zone.
            Clock2.putZone(map, "EST", "America/New_York");
            Clock2.putZone(map, "EDT", "America/New_York");
            Clock2.putZone(map, "CST", "America/Chicago");
            Clock2.putZone(map, "CDT", "America/Chicago");
            Clock2.putZone(map, "MST", "America/Denver");
            Clock2.putZone(map, "MDT", "America/Denver");
            Clock2.putZone(map, "PST", "America/Los_Angeles");
            Clock2.putZone(map, "PDT", "America/Los_Angeles");
            // Made read-only before it is published to the shared cache.
            map = DesugarCollections.unmodifiableMap(map);
            do {
                if (Clock2.zoneCache.compareAndSet(null, map)) {
                    zoneNames = map;
                    break;
                }
            } while ((zoneNames = (Map<String, ZoneInfo>) Clock2.zoneCache.get()) == null);
        }
        String key = null;
        // Every key is tried and the longest match wins, e.g. at UTC+1 both UT and UTC match and
        // UTC is chosen, consuming three characters.
        for (String name : zoneNames.keySet()) {
            if (ParserUtils.matchesAt(offset, text, name)) {
                if (key == null || name.length() > key.length()) {
                    key = name;
                }
            }
        }
        if (key != null) {
            ZoneInfo zone = zoneNames.get(key);
            // pendingName is cleared so the parse state holds only the matched zone.
            state.pendingName = null;
            state.zone = zone;
            return offset + key.length();
        }
        // No match returns the bitwise complement of offset, a negative failure position; e.g.
        // offset 5 yields -6.
        return ~offset;
    }


}
