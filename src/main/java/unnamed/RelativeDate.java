/*
 * Turns a date, or a span in milliseconds, into localized relative text and tells a listener how
 * long the text stays valid. update measures the span between now and date (or between
 * fallbackDate and fallbackDate plus elapsedMillis, or elapsedMillis alone). It then picks one of
 * three texts: nowText, an absolute date once limitMillis is passed, or up to maxUnits unit counts
 * read from plurals resources. It reports the text, a now flag, the elapsed time and a refresh
 * delay. format runs update once just for the text, scheduleUpdate hands the listener to a
 * repeating timer, stop cancels that timer, and writeToParcel carries the settings through a
 * Parcel.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kotlin.jvm.internal.Ref;

import org.joda.time.Chronology;
import org.joda.time.DateTime;
import org.joda.time.DurationFieldType;
import org.joda.time.MutablePeriod;
import org.joda.time.Period;
import org.joda.time.PeriodType;
import org.joda.time.field.FieldUtils;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

public final class RelativeDate implements Parcelable {
    /**
     * Rebuilds instances from parcels. context and refreshTimer are not written, so they cannot
     * come back from the parcel.
     */
    public static final Creator<RelativeDate> CREATOR = new IndexedCreator(19);
    public Context context;
    /**
     * When set, update measures between now and this date; when null, it falls back to
     * fallbackDate and elapsedMillis.
     */
    public DateTime date;
    /**
     * Start of the span when date is null; the span ends at this date plus elapsedMillis.
     */
    public DateTime fallbackDate;
    /**
     * Span length used when date is null, both as the reported elapsed time and as the offset from
     * fallbackDate. If fallbackDate is also null, the span is split by fixed unit lengths.
     */
    public long elapsedMillis;
    /**
     * Beyond this many milliseconds update shows an absolute date and time; -1 disables the limit.
     */
    public long limitMillis;
    /**
     * When true, units whose ordinal is below largestUnit's are skipped. When false, they are
     * still examined until a nonzero unit is found. It also lets largestUnit become the unit of
     * the all-zero text.
     */
    public boolean includeZeros;
    /**
     * Most units taken from the first nonzero one downward; zero or less means every unit.
     */
    public int maxUnits;
    /**
     * Units whose ordinal is at or above this one's are always examined (within maxUnits); null
     * counts as ordinal 0.
     */
    public DateUnit largestUnit;
    /**
     * True measures elapsed as now minus date, false as date minus now; only false rounds the
     * smallest shown unit up.
     */
    public boolean future;
    /**
     * Short plural resources are the default; dative is consulted only when this is false.
     */
    public boolean shortForm = true;
    public boolean dative;
    /**
     * pastFormat and futureFormat are String.format patterns that receive the medium date text and
     * the short time text once the limit is passed.
     */
    public String pastFormat;
    public String futureFormat;
    /**
     * Format whose single argument is the joined unit text.
     */
    public String pattern;
    /**
     * Text reported while the span is zero or negative; when null, the span is reported as zero
     * units instead.
     */
    public String nowText;
    /**
     * Timer created by scheduleUpdate; null before that and after stop.
     */
    public RepeatingTimer refreshTimer;

    /**
     * Calls listener.onText exactly once, on each path, with the text, a flag that is TRUE only
     * for nowText, the elapsed millis and a refresh delay in millis. The delay stays -1 where none
     * is computed.
     */
    public final void update(DateTextListener listener) {
        // Second is the starting value for smallestUnit and the unit of the zero text unless
        // largestUnit replaces it.
        DateUnit baseUnit = DateUnit.Second;
        DurationFieldType seconds = DurationFieldType.seconds();
        DurationFieldType minutes = DurationFieldType.minutes();
        DurationFieldType hours = DurationFieldType.hours();
        DurationFieldType months = DurationFieldType.months();
        DurationFieldType years = DurationFieldType.years();
        DurationFieldType days = DurationFieldType.days();
        // now is read once, so every comparison and shift below uses the same instant.
        DateTime now = new DateTime();
        DateTime date = this.date;
        long refresh;
        boolean showNow;
        boolean overLimit;
        long elapsed;
        if (date != null) {
            long later;
            long earlier;
            // Example: with future false and date one minute ahead, elapsed is 60000; future true
            // reverses the subtraction.
            if (this.future) {
                later = now.getMillis();
                refresh = -1L;
                earlier = this.date.getMillis();
            } else {
                refresh = -1L;
                later = date.getMillis();
                earlier = now.getMillis();
            }
            elapsed = later - earlier;
            // Span of zero or less. With nowText set, refresh becomes -elapsed when future is true
            // and elapsed itself otherwise.
            if (elapsed <= 0L) {
                if (this.nowText != null) {
                    refresh = this.future ? -elapsed : elapsed;
                    showNow = true;
                } else {
                    showNow = false;
                    refresh = -1L;
                }
                // A limit plus either absolute format sends a non-positive span to the absolute
                // branch, but showNow is checked first and still wins. elapsed keeps its
                // non-positive value here.
                if (this.limitMillis != -1L && (this.pastFormat != null || this.futureFormat != null)) {
                    overLimit = true;
                } else if (!showNow) {
                    // No nowText: report elapsed 0 and a refresh of 500 ms until the span turns
                    // positive.
                    refresh = 500L;
                    elapsed = 0L;
                    overLimit = false;
                } else {
                    elapsed = 0L;
                    overLimit = false;
                }
            } else {
                long limit = this.limitMillis;
                // A positive span beyond limitMillis selects the absolute text.
                if (limit != -1L && elapsed > limit) {
                    overLimit = true;
                    showNow = false;
                } else {
                    showNow = false;
                    overLimit = false;
                }
            }
        } else {
            refresh = -1L;
            // Without a date, the given span is used as it is and no refresh is set here.
            elapsed = this.elapsedMillis;
            showNow = false;
            overLimit = false;
        }
        if (showNow) {
            listener.onText(this.nowText, Boolean.TRUE, elapsed, refresh);
            return;
        }
        DateTime current = this.date;
        // One day; a Day smallest unit keeps this step in the refresh switch below.
        long step = 86400000L;
        // past the limit: show an absolute date and time instead of a relative text
        if (overLimit) {
            DateTimeFormatter dateFormatter = DateTimeFormat.mediumDate();
            // Falls back to the ISO date-time printer if the style formatter is null; the time
            // text below does the same.
            String dateText = dateFormatter == null ? ISODateTimeFormat.dateTime().print(current) : dateFormatter.print(current);
            DateTime timeSource = this.date;
            DateTimeFormatter timeFormatter = DateTimeFormat.shortTime();
            String timeText = timeFormatter == null ? ISODateTimeFormat.dateTime().print(timeSource) : timeFormatter.print(timeSource);
            String format = this.pastFormat;
            String otherFormat = this.futureFormat;
            if (format != null) {
                // With both formats set, future false and a span of at least one day, futureFormat
                // is used and refresh is capped at elapsed minus one day. Example: elapsed
                // 259200000 (3 days) with refresh -1 gives refresh 172800000.
                if (otherFormat != null && !this.future && elapsed >= 86400000L) {
                    if (refresh < 0L || refresh > elapsed - 86400000L) {
                        refresh = elapsed - 86400000L;
                    }
                    format = otherFormat;
                }
            } else {
                // Only futureFormat set: it is used for every span.
                format = otherFormat;
            }
            // The date text is passed as the first format argument and the time text as the
            // second.
            listener.onText(String.format(format, Arrays.copyOf(new Object[]{dateText, timeText}, 2)), Boolean.FALSE, elapsed, refresh);
            return;
        }
        DateTime start;
        DateTime end;
        // start is the earlier instant for a positive span: future puts date first, otherwise now
        // comes first.
        if (current != null) {
            if (this.future) {
                end = now;
                start = current;
            } else {
                end = current;
                start = now;
            }
        } else {
            start = this.fallbackDate;
            if (start != null) {
                long offset = this.elapsedMillis;
                if (offset != 0L) {
                    long millis = start.getMillis();
                    // safeAdd and safeMultiply throw ArithmeticException instead of wrapping when
                    // the result overflows a long.
                    end = start.withMillis(offset != 0L ? FieldUtils.safeAdd(millis, FieldUtils.safeMultiply(offset, 1)) : millis);
                } else {
                    end = start;
                }
            } else {
                // end is null only together with start, so the Period below never reads it.
                end = null;
            }
        }
        Period span;
        if (start != null) {
            // Calendar-aware split in the standard period type, from years down to millis.
            span = new Period(start.getMillis(), end.getMillis());
        } else {
            // no reference date: split the elapsed time by approximate unit lengths
            MutablePeriod approximate = new MutablePeriod();
            // Fixed lengths are used: a year is 365 days and a month 30 days.
            int yearCount = (int) Math.floor(elapsed / 3.1536E10);
            long rest;
            boolean coarse;
            if (yearCount > 0) {
                approximate.set(years, yearCount);
                rest = elapsed - yearCount * 31536000000L;
                coarse = true;
            } else {
                rest = elapsed;
                coarse = false;
            }
            int monthCount = (int) Math.floor(rest / 2.592E09);
            if (monthCount > 0) {
                approximate.set(months, monthCount);
                rest -= monthCount * 2592000000L;
                coarse = true;
            }
            // Once years or months are present, days and smaller units are dropped. Example: 400
            // days gives 1 year, then 1 month out of the remaining 35 days, and the last 5 days
            // are discarded.
            if (!coarse) {
                // Example: 90061000 ms becomes 1 day, 1 hour, 1 minute and 1 second.
                int dayCount = (int) Math.floor(rest / 8.64E07);
                if (dayCount > 0) {
                    approximate.set(days, dayCount);
                    rest -= dayCount * 86400000L;
                }
                int hourCount = (int) Math.floor(rest / 3.6E06);
                if (hourCount > 0) {
                    approximate.set(hours, hourCount);
                    rest -= hourCount * 3600000L;
                }
                int minuteCount = (int) Math.floor(rest / 60000.0);
                if (minuteCount > 0) {
                    approximate.set(minutes, minuteCount);
                    rest -= minuteCount * 60000L;
                }
                int secondCount = (int) Math.floor(rest / 1000.0);
                if (secondCount > 0) {
                    approximate.set(seconds, secondCount);
                }
            }
            span = new Period(approximate);
        }
        // counts holds what is shown, indexed by ordinal; the code stores years at 6, then months,
        // weeks, days, hours and minutes, and seconds at 0. applied holds the fields taken, zero
        // ones included, and is used for the refresh shift.
        int[] counts = new int[DateUnit.values().length];
        MutablePeriod applied = new MutablePeriod();
        int maxUnits = this.maxUnits;
        // Zero or less falls back to the number of units, so nothing is cut off.
        if (maxUnits <= 0) {
            maxUnits = DateUnit.values().length;
        }
        DateUnit largest = this.largestUnit;
        int largestIndex;
        if (largest != null) {
            largestIndex = largest.ordinal();
        } else {
            largestIndex = 0;
        }
        DateUnit smallestUnit;
        if (maxUnits > 0) {
            smallestUnit = DateUnit.Year;
            // Each nested step examines one unit, from years down to seconds, and descends only
            // while used is below maxUnits. After the first nonzero unit, every later unit, zero
            // or not, takes a slot. Example: 1 year, 0 months, 2 weeks with maxUnits 2 shows only
            // the year, because the zero month fills the second slot.
            if (largestIndex <= 6 || !this.includeZeros) {
                PeriodType type = span.getPeriodType();
                int yearValue = span.getYears();
                boolean found;
                if (yearValue > 0) {
                    counts[6] = yearValue;
                    found = true;
                } else {
                    found = false;
                }
                int used;
                if (yearValue > 0) {
                    applied.set(years, yearValue);
                    used = 1;
                } else {
                    // No years: smallestUnit stays Second until a later unit is taken.
                    smallestUnit = baseUnit;
                    used = 0;
                }
                if (used < maxUnits) {
                    DateUnit month = DateUnit.Month;
                    if (largestIndex <= 5 || !this.includeZeros && !found) {
                        int monthValue = span.getMonths();
                        if (monthValue > 0) {
                            counts[5] = monthValue;
                            found = true;
                        }
                        // A zero month still takes a slot once a larger unit was taken, and it
                        // becomes smallestUnit.
                        if (used > 0 || monthValue > 0) {
                            used++;
                            applied.set(months, monthValue);
                            smallestUnit = month;
                        }
                        if (used < maxUnits) {
                            DateUnit week = DateUnit.Week;
                            if (largestIndex <= 4 || !this.includeZeros && !found) {
                                int weekValue = span.getWeeks();
                                if (weekValue > 0) {
                                    counts[4] = weekValue;
                                    found = true;
                                }
                                if (used > 0 || weekValue > 0) {
                                    used++;
                                    applied.set(DurationFieldType.weeks(), weekValue);
                                    smallestUnit = week;
                                }
                                if (used < maxUnits) {
                                    DateUnit day = DateUnit.Day;
                                    if (largestIndex <= 3 || !this.includeZeros && !found) {
                                        int dayValue = span.getDays();
                                        if (dayValue > 0) {
                                            counts[3] = dayValue;
                                            found = true;
                                        }
                                        if (used > 0 || dayValue > 0) {
                                            used++;
                                            applied.set(days, dayValue);
                                            smallestUnit = day;
                                        }
                                        if (used < maxUnits) {
                                            DateUnit hour = DateUnit.Hour;
                                            if (largestIndex <= 2 || !this.includeZeros && !found) {
                                                int hourValue = span.getHours();
                                                if (hourValue > 0) {
                                                    counts[2] = hourValue;
                                                    found = true;
                                                }
                                                if (used > 0 || hourValue > 0) {
                                                    used++;
                                                    applied.set(hours, hourValue);
                                                    smallestUnit = hour;
                                                }
                                                if (used < maxUnits) {
                                                    DateUnit minute = DateUnit.Minute;
                                                    if (largestIndex <= 1 || !this.includeZeros && !found) {
                                                        int minuteValue = span.getMinutes();
                                                        if (minuteValue > 0) {
                                                            counts[1] = minuteValue;
                                                            found = true;
                                                        }
                                                        if (used > 0 || minuteValue > 0) {
                                                            used++;
                                                            applied.set(minutes, minuteValue);
                                                            smallestUnit = minute;
                                                        }
                                                        // Seconds are the last unit, so used is not
                                                        // incremented for them.
                                                        if (used < maxUnits && (largestIndex <= 0 || !this.includeZeros && !found)) {
                                                            int secondValue = span.getSeconds();
                                                            if (secondValue > 0) {
                                                                counts[0] = secondValue;
                                                            }
                                                            if (used > 0 || secondValue > 0) {
                                                                applied.set(seconds, secondValue);
                                                                smallestUnit = baseUnit;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            } else {
                // includeZeros with a largestUnit ordinal above 6: no unit is examined, and the
                // zero text follows.
                smallestUnit = baseUnit;
            }
        } else {
            smallestUnit = baseUnit;
        }
        // in the past, round the smallest shown unit up, carrying over full units
        if (!this.future) {
            // Walks from ordinal 0 upward. The first nonzero count is raised by one. A count that
            // has reached its positive limit is set to 0 instead, and the carry moves to the next
            // unit; a limit of 0 or less never carries. applied is not changed, so refresh uses
            // the unrounded values.
            DateUnit[] allUnits = DateUnit.values();
            boolean started = false;
            for (DateUnit candidate : allUnits) {
                if (!started && counts[candidate.ordinal()] != 0) {
                    started = true;
                }
                if (started) {
                    int count = counts[candidate.ordinal()];
                    int limit = candidate.limit;
                    if (limit <= 0 || count < limit) {
                        count++;
                        counts[candidate.ordinal()] = count;
                        break;
                    }
                    counts[candidate.ordinal()] = 0;
                }
            }
        }
        StringBuilder parts = new StringBuilder();
        // The list runs from the highest ordinal down, so years come first in the text.
        DateUnit[] ordered = DateUnit.values();
        List unitsReversed;
        if (ordered.length == 0) {
            unitsReversed = Collections.emptyList();
        } else {
            List collection = Arrays.asList(ordered);
            unitsReversed = new ArrayList<>(collection);
            Collections.reverse(unitsReversed);
        }
        int size = unitsReversed.size();
        for (int index = 0; index < size; index++) {
            DateUnit shown = (DateUnit) unitsReversed.get(index);
            int count = counts[shown.ordinal()];
            if (count > 0) {
                // Parts are joined by single spaces, and zero counts are left out.
                if (parts.length() > 0) {
                    parts.append(" ");
                }
                parts.append(getPluralString(shown, count));
            }
        }
        // All counts are zero: show 0 of largestUnit when includeZeros is set and largestUnit is
        // non-null, otherwise 0 seconds. That unit also becomes smallestUnit.
        if (parts.length() == 0) {
            if (this.includeZeros && this.largestUnit != null) {
                baseUnit = this.largestUnit;
            }
            parts.append(getPluralString(baseUnit, 0));
            smallestUnit = baseUnit;
        }
        String text = parts.toString();
        // time until the shown text changes
        if (start != null && refresh <= 0L) {
            Chronology calendar = start.getChronology();
            long millis = start.getMillis();
            // Adds the taken fields to start in the date's chronology, giving the instant that the
            // counted amount reaches.
            int fieldCount = applied.size();
            for (int index = 0; index < fieldCount; index++) {
                long value = applied.getValue(index);
                if (value != 0L) {
                    millis = applied.getFieldType(index).getField(calendar).add(millis, value);
                }
            }
            DateTime shifted = start.withMillis(millis);
            // With future true this is shifted minus now; otherwise it is date minus shifted.
            if (this.future) {
                refresh = shifted.getMillis() - end.getMillis();
            } else {
                refresh = end.getMillis() - shifted.getMillis();
            }
            // The step is the length of smallestUnit by ordinal: 0 gives 1 s, 1 gives 1 min, 2
            // gives 1 h, 3 keeps one day, 4 gives one week, and any other gives 12 hours.
            switch (smallestUnit.ordinal()) {
                case 0:
                    step = 1000L;
                    break;
                case 1:
                    step = 60000L;
                    break;
                case 2:
                    step = 3600000L;
                    break;
                case 3:
                    break;
                case 4:
                    step = 604800000L;
                    break;
                default:
                    step = 43200000L;
                    break;
            }
            // Reduce to the remainder within one step. Example: 2500 with a 1000 step becomes 500.
            if (refresh > step) {
                refresh -= refresh / step * step;
            }
            // Lifts a non-positive value by whole steps. Example: -2500 with step 1000 gives
            // (2500+999)/1000*1000 - 2500 = 500; exactly 0 stays 0.
            if (refresh <= 0L) {
                refresh = (-refresh + step - 1L) / step * step + refresh;
            }
        }
        // The now flag is FALSE here; pattern receives the joined unit text.
        listener.onText(String.format(this.pattern, Arrays.copyOf(new Object[]{text}, 1)), Boolean.FALSE, elapsed, refresh);
    }

    /**
     * Builds a plurals resource name at run time: RelativeDate, then Short, Dative or nothing,
     * then the unit's resourceName. shortForm wins over dative. A missing name gives id 0, for
     * which getQuantityString throws Resources.NotFoundException. value serves both as the
     * quantity and as the format argument.
     */
    public final String getPluralString(DateUnit unit, int value) {
        String prefix;
        if (this.shortForm) {
            prefix = "Short";
        } else {
            prefix = this.dative ? "Dative" : "";
        }
        prefix = "RelativeDate" + prefix + unit.resourceName;
        Resources resources = this.context.getResources();
        int id = resources.getIdentifier(prefix, "plurals", this.context.getPackageName());
        Object[] formatArgs = new Object[1];
        formatArgs[0] = Integer.valueOf(value);
        return this.context.getResources().getQuantityString(id, value, formatArgs);
    }

    /**
     * Runs update synchronously and keeps the text from its single onText call. The other reported
     * values are dropped, and nothing is scheduled.
     */
    public final String format() {
        Ref.ObjectRef result = new Ref.ObjectRef();
        update((text, isNow, elapsed, refresh) -> result.element = text);
        return (String) result.element;
    }

    /** Ends the scheduled updates (SpotSummary's name for disposing the updater). */
    public final void stop() {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
            this.refreshTimer = null;
        }
    }

    /**
     * Cancels any earlier timer before creating a RepeatingTimer that runs a RefreshAction bound
     * to this object and the listener.
     */
    public final void scheduleUpdate(DateTextListener listener) {
        if (this.refreshTimer != null) {
            this.refreshTimer.cancel();
        }
        this.refreshTimer = new RepeatingTimer(0L, new RefreshAction(this, listener));
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Each nullable date is written as a presence byte followed by its millis, and each boolean as
     * one byte. The read side must use this same order. context and refreshTimer are not written.
     */
    @Override
    public final void writeToParcel(Parcel out, int flags) {
        // b and b2 mark whether a date is present; b is reused afterwards for the boolean bytes.
        byte b = (byte) 1;
        byte b2 = (byte) 0;
        DateTime dateVal = this.date;
        if (dateVal != null) {
            out.writeByte(b);
            out.writeLong(dateVal.getMillis());
        } else {
            out.writeByte(b2);
        }
        // elapsedMillis is written between the two dates, and limitMillis after fallbackDate.
        out.writeLong(this.elapsedMillis);
        dateVal = this.fallbackDate;
        if (dateVal != null) {
            out.writeByte(b);
            out.writeLong(dateVal.getMillis());
        } else {
            out.writeByte(b2);
        }
        out.writeLong(this.limitMillis);
        if (this.includeZeros) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        out.writeByte(b);
        out.writeInt(this.maxUnits);
        if (this.future) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        out.writeByte(b);
        if (this.shortForm) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        out.writeByte(b);
        if (this.dative) {
            b = (byte) 1;
        } else {
            b = (byte) 0;
        }
        out.writeByte(b);
        out.writeString(this.pastFormat);
        out.writeString(this.futureFormat);
        out.writeString(this.pattern);
        out.writeString(this.nowText);
        // largestUnit goes last and is written as a Serializable.
        out.writeSerializable(this.largestUnit);
    }
}
