package unnamed;

/**
 * Units of a relative date text, smallest first. limit is the largest count a unit holds before
 * rounding carries into the next unit (0: no limit); resourceName ends the plurals resource name.
 */
public enum DateUnit {
    Second(59, "Seconds"),
    Minute(59, "Minutes"),
    Hour(23, "Hours"),
    Day(6, "Days"),
    Week(3, "Weeks"),
    Month(11, "Months"),
    Year(0, "Years");

    public final int limit;
    public final String resourceName;

    DateUnit(int limit, String resourceName) {
        this.limit = limit;
        this.resourceName = resourceName;
    }
}
