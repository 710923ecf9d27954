/*
 * Caches one calendar instance per time zone and minimum-days-in-first-week value, and builds each
 * zoned instance as a wrapper around the UTC instance with the same minimum days. getInstance is
 * the only place instances are created. readResolve sends deserialized objects back through it,
 * and withZone and withUTC also return cached instances. Only the UTC root installs wrapped year
 * fields in assemble. getYearMillis, getDateMillis and isLeapYear do the year arithmetic: every
 * fourth year is a leap year and year zero is rejected.
 */
package unnamed;

import j$.util.concurrent.ConcurrentHashMap;

public final class BuddhistCalendarCache extends CalendarBase {
    /**
     * Maps each Zone to a seven-slot array indexed by minimum days minus one.
     */
    public static final ConcurrentHashMap CACHE;
    public static final BuddhistCalendarCache DEFAULT_INSTANCE;

    static {
        ConcurrentHashMap concurrentHashMap = new ConcurrentHashMap();
        CACHE = concurrentHashMap;
        // Built after CACHE is assigned because getInstance reads CACHE; this UTC, four-day
        // instance is what withUTC returns.
        DEFAULT_INSTANCE = getInstance(Zone.UTC, 4);
    }

    public static BuddhistCalendarCache getInstance(Zone zoneId, int minDays) {
        if (zoneId == null) {
            zoneId = Zone.getDefault();
        }
        ConcurrentHashMap concurrentHashMap = CACHE;
        BuddhistCalendarCache[] cacheArray = (BuddhistCalendarCache[]) concurrentHashMap.get(zoneId);
        // putIfAbsent makes racing threads agree on one array: the thread that loses the race
        // adopts the array already stored.
        if (cacheArray == null) {
            cacheArray = new BuddhistCalendarCache[7];
            BuddhistCalendarCache[] existing = (BuddhistCalendarCache[]) concurrentHashMap.putIfAbsent(zoneId, cacheArray);
            if (existing != null) {
                cacheArray = existing;
            }
        }

        // Valid minimum days are 1 to 7, giving indexes 0 to 6; for example 8 gives index 7 and
        // lands in the catch below.
        int index = minDays - 1;
        BuddhistCalendarCache cached;
        try {
            cached = cacheArray[index];
        } catch (ArrayIndexOutOfBoundsException e) {
            Preconditions3.throwIllegalArgument(TextJoiner.joinInt(minDays, "Invalid min days in first week: "));
            return null;
        }

        if (cached == null) {
            // Double-checked: the slot is read again under the array's lock, so only one instance
            // is ever stored per slot.
            synchronized (cacheArray) {
                cached = cacheArray[index];
                if (cached == null) {
                    if (zoneId == Zone.UTC) {
                        cached = new BuddhistCalendarCache((ZonedWrapper) null, minDays);
                    } else {
                        // Locks the UTC array, which differs from this array because the UTC zone
                        // is handled by the branch above.
                        BuddhistCalendarCache base = getInstance(Zone.UTC, minDays);
                        cached = new BuddhistCalendarCache(ZonedWrapper.of(base, zoneId), minDays);
                    }

                    cacheArray[index] = cached;
                }
            }
        }

        return cached;
    }

    private Object readResolve() {
        // A zero here is treated as four, the same value DEFAULT_INSTANCE uses.
        int minDays = this.minDaysInFirstWeek;
        if (minDays == 0) {
            minDays = 4;
        }
        ApiUrls base = this.base;
        BuddhistCalendarCache result;
        if (base == null) {
            result = getInstance(Zone.UTC, minDays);
        } else {
            result = getInstance(base.getZone(), minDays);
        }

        return result;
    }

    @Override
    public final ApiUrls withUTC() {
        return DEFAULT_INSTANCE;
    }

    @Override
    public final ApiUrls withZone(Zone zone) {
        if (zone == null) {
            zone = Zone.getDefault();
        }

        // A new zone always yields a cached instance with four minimum days, whatever this
        // instance's value is.
        return zone == this.getZone() ? this : getInstance(zone, 4);
    }

    @Override
    public final void assemble(FieldSet fields) {
        // Only the UTC root replaces year fields; zoned wrappers leave the FieldSet as given.
        if (this.base == null) {
            super.assemble(fields);
            fields.yearField = new YearZeroSkippingField(this, fields.yearField);
            fields.weekyearField = new YearZeroSkippingField(this, fields.weekyearField);
        }
    }

    @Override
    public final long getYearMillis(int year) {
        // For example, year 1968 gives relativeYear 0, leapDays (1968 - 1965) >> 2 = 0 and a
        // result of -62035200000. Year 1972 gives quarters 1, and because it is a leap year
        // leapDays stays 1.
        int relativeYear = year - 1968;
        int leapDays;
        if (relativeYear <= 0) {
            leapDays = year - 1965 >> 2;
        } else {
            int quarters = relativeYear >> 2;
            leapDays = !isLeapYear(year) ? quarters + 1 : quarters;
        }
        return (relativeYear * 365L + leapDays) * 86400000L - 62035200000L;
    }

    @Override
    public final long getWeeksMillis() {
        return 31083663600000L;
    }

    @Override
    public final long getMonthsMillis() {
        return 2629800000L;
    }

    @Override
    public final long getYearsMillis() {
        return 31557600000L;
    }

    @Override
    public final long getDaysMillis() {
        return 15778800000L;
    }

    @Override
    public final long getDateMillis(int year, int monthOfYear, int dayOfMonth) {
        // Year 0 throws; negative years are shifted up by one, so -1 reaches the superclass as 0.
        if (year <= 0) {
            if (year == 0) {
                throw new FieldValueException(FieldType.YEAR, year, null, null);
            }

            ++year;
        }

        return super.getDateMillis(year, monthOfYear, dayOfMonth);
    }

    @Override
    public final int getMaximumYear() {
        return 292272992;
    }

    @Override
    public final int getMinimumYear() {
        return -292269054;
    }

    @Override
    public final boolean isLeapYear(int year) {
        // True for multiples of four, negatives such as -4 included, because only the low two bits
        // are tested.
        return (year & 3) == 0;
    }

    public BuddhistCalendarCache(ZonedWrapper base, int minDays) {
        super(base, minDays);
    }
}
