/*
 * Mutable holder of calendar limits that it turns into CalendarConstraints: start and end bounds
 * in milliseconds, an optional opening point, the first weekday and a validator. The default
 * bounds run from year 1900 month index 0 to year 2100 month index 11, each normalized.
 */
package unnamed;

import android.os.Bundle;

public final class DateConstraintsBuilder {
    public static final long DEFAULT_START;

    public static final long DEFAULT_END;

    public long start;

    public long end;

    public Long openAt;
    public int firstDayOfWeek;

    public ParcelableValidator validator;

    static
    {
        UtcDates earliest = UtcDates.forYearMonth(1900, 0);
        DEFAULT_START = DateUtils.normalize(earliest.timeInMillis);
        UtcDates latest = UtcDates.forYearMonth(2100, 11);
        DEFAULT_END = DateUtils.normalize(latest.timeInMillis);
    }

    public DateConstraintsBuilder()
    {
    }

    public final CalendarConstraints toConstraints()
    {
        Bundle bundle = new Bundle();
        // The validator is put into a Bundle under the key and read back out before being handed
        // to the constraints.
        bundle.putParcelable("DEEP_COPY_VALIDATOR_KEY", this.validator);
        // openAt stays null in the result when unset. start and end are converted as given, with
        // no check that start comes before end.
        return new CalendarConstraints(UtcDates.forMillis(this.start), UtcDates.forMillis(this.end), (ParcelableValidator) bundle
                .getParcelable("DEEP_COPY_VALIDATOR_KEY"), this.openAt == null ? null : UtcDates.forMillis(this.openAt
                .longValue()),
                this.firstDayOfWeek);
    }

}
