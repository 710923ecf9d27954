/*
 * Renders a stored DateTime as text, either as an absolute date or as a relative span counted from
 * years down to seconds, and keeps that text current with a timer. setTime stores the instant and
 * calls refresh, which picks absolute or relative output from type, isFuture and absoluteAfter,
 * sets the text, then schedules one timer task one whole unit ahead. formatRelative leaves in
 * updateUnit the smallest unit it showed. formatAbsolute sets updateUnit to 8 and expired to true.
 * getNextUpdateDate reads both fields to decide whether another refresh is scheduled.
 */
package com.melvelio.melvelio.ui.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Looper;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.melvelio.melvelio.R;

import java.security.InvalidParameterException;
import java.util.ArrayList;
import java.util.Date;
import java.util.Timer;

import androidx.appcompat.widget.AppCompatTextView;

import org.joda.time.DateTime;
import org.joda.time.DurationField;
import org.joda.time.Period;

import unnamed.DispatchHandler;
import unnamed.EnumUtils;
import unnamed.ViewTimerTask;

public class DateView extends AppCompatTextView {

    /**
     * Type 0 shows an absolute date; setType also accepts 1, which refresh renders as relative
     * text.
     */
    public static final int ABSOLUTE_TYPE = 0;
    /**
     * Read from the layout with default 0, the absolute type; refresh treats any value other than
     * 0 or 1 as expired and shows no text.
     */
    public int type;
    public boolean abbreviate;
    public String format;
    public Period period;
    /**
     * Caps how many nonzero units formatRelative joins, from years down; with 0 no part is ever
     * added and the text falls back to the expired or now string.
     */
    public int maxUnits;
    /**
     * A threshold in seconds; when nonzero, refresh switches to absolute output for past times
     * once now passes time plus the threshold, and for future times once time is within the
     * threshold of now.
     */
    public long absoluteAfter;
    // Unit of the next refresh: 1 = years ... 7 = seconds, 8 = no refresh.
    public int updateUnit;
    /**
     * Set whenever no further timed refresh is wanted; getNextUpdateDate returns null while it is
     * true.
     */
    public boolean expired;
    /**
     * Chooses the direction of the span: true measures from now to time, false from time to now.
     */
    public boolean isFuture;
    public String formatWrapper;
    public String surroundFormat;
    public String emptyText;
    /**
     * At most one pending Timer; refresh and onDetachedFromWindow cancel it before anything
     * replaces it.
     */
    public Timer updateTimer;
    public DispatchHandler handler;
    public DateTime time;

    public DateView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        handler = new DispatchHandler(this, Looper.getMainLooper(), 1);
        // Attributes are read by index within R.styleable.DateView, so the order of that styleable
        // decides which value lands in which field.
        final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.DateView, 0, 0);
        try {
            type = a.getInteger(7, 0);
            abbreviate = a.getBoolean(0, false);
            format = a.getString(2);
            maxUnits = a.getInteger(4, 1);
            absoluteAfter = a.getInteger(1, 0);
            surroundFormat = a.getString(6);
            isFuture = a.getBoolean(3, false);
            // Starts at seconds, the finest unit, until a format call narrows it.
            updateUnit = 7;
            emptyText = a.getString(5);
        } finally {
            a.recycle();
        }
    }

    /**
     * Returns the instant one whole unit after now, or null when expired is set or updateUnit is
     * 8; with minutes chosen at 10:00:30 the result is 10:01:30, not the next minute boundary.
     */
    private Date getNextUpdateDate() {
        if (expired || updateUnit == 8) {
            return null;
        }
        final DateTime now = new DateTime();
        DateTime next;
        // Cases 0 to 6 add one year, month, week, day, hour, minute or second through the current
        // chronology; any other ordinal yields null and so no timer.
        switch (EnumUtils.ordinal(updateUnit)) {
            case 0:
                next = now.withMillis(now.getChronology().years().add(now.getMillis(), 1));
                break;
            case 1:
                next = now.withMillis(now.getChronology().months().add(now.getMillis(), 1));
                break;
            case 2:
                next = now.withMillis(now.getChronology().weeks().add(now.getMillis(), 1));
                break;
            case 3:
                next = now.withMillis(now.getChronology().days().add(now.getMillis(), 1));
                break;
            case 4:
                next = now.withMillis(now.getChronology().hours().add(now.getMillis(), 1));
                break;
            case 5:
                next = now.withMillis(now.getChronology().minutes().add(now.getMillis(), 1));
                break;
            case 6:
                next = now.withMillis(now.getChronology().seconds().add(now.getMillis(), 1));
                break;
            default:
                next = null;
                break;
        }
        if (next != null) {
            return new Date(next.getMillis());
        }
        return null;
    }

    /**
     * Formats time with the Joda pattern in format, or with the app's date-time-with-year string
     * when format is null, then applies formatWrapper and surroundFormat in that order through
     * String.format; time must not be null.
     */
    public final String formatAbsolute() {
        // Absolute text does not change with the clock, so these flags stop refresh from
        // scheduling another update.
        updateUnit = 8;
        expired = true;
        final Period range = isFuture ? new Period(new DateTime(), time) : new Period(time, new DateTime());
        String fmt = format;
        if (fmt == null) {
            fmt = getContext().getString(R.string.format_date_time_with_year);
        }
        String display = time.toString(fmt);
        if (formatWrapper != null) {
            display = String.format(formatWrapper, display);
        }
        if (surroundFormat != null) {
            display = String.format(surroundFormat, display);
        }
        return display;
    }

    public long getAbsoluteAfter() {
        return absoluteAfter;
    }

    /**
     * Like the other setters here except setTime and setPeriod, this only stores the value; the
     * text changes on the next refresh.
     */
    public void setAbsoluteAfter(final long absoluteAfter) {
        this.absoluteAfter = absoluteAfter;
    }

    public void setAbbreviate(final boolean abbreviate) {
        this.abbreviate = abbreviate;
    }

    public String getFormat() {
        return format;
    }

    public void setFormat(final String format) {
        this.format = format;
    }

    public Period getPeriod() {
        return period;
    }

    /**
     * Sets the text straight from the given span; formatRelative updates updateUnit and expired,
     * but no timer is scheduled here.
     */
    public void setPeriod(Period period) {
        this.period = period;
        setText(formatRelative(period));
    }

    public DateTime getTime() {
        return time;
    }

    public void setTime(DateTime time) {
        this.time = time;
        refresh();
    }

    public int getType() {
        return type;
    }

    /**
     * Rejects anything outside 0 and 1 with InvalidParameterException; it does not refresh the
     * text.
     */
    public void setType(final int type) {
        if (type > 1 || type < ABSOLUTE_TYPE) {
            throw new InvalidParameterException("Type must be ABSOLUTE(0) or RELATIVE(1)");
        }
        this.type = type;
    }

    public void setFormatWrapper(final String formatWrapper) {
        this.formatWrapper = formatWrapper;
    }

    /**
     * Builds text from the largest unit down, adding each unit whose count is positive while fewer
     * than maxUnits parts exist, and leaves in updateUnit the code of the last unit added. For
     * example, 2 years, 3 months and 5 days with maxUnits 2 gives the year and month plural
     * strings joined by a space, and updateUnit 2, so the next refresh comes a month later.
     */
    public final String formatRelative(Period period) {
        final boolean isExpiryTime = isFuture;
        final int maxU = maxUnits;
        if (period == null) {
            // With no span given, it is measured between now and time; a span whose fields are all
            // zero or negative, such as a future time already passed, adds no parts.
            period = isExpiryTime ? new Period(new DateTime(), time) : new Period(time, new DateTime());
        }
        final Period p = period;
        int processedUnits = 0;
        final ArrayList<String> parts = new ArrayList<>();
        // Each step needs both a positive count and a free slot, so a zero unit is skipped without
        // using up a slot and smaller units can still appear.
        if (p.getYears() > 0 && maxU > processedUnits) {
            final int unit = abbreviate ? R.plurals.plural_short_time_years : R.plurals.plural_time_years;
            parts.add(getResources().getQuantityString(unit, p.getYears(), p.getYears()));
            ++processedUnits;
            updateUnit = 1;
        }
        if (p.getMonths() > 0 && maxU > processedUnits) {
            final int unit = abbreviate ? R.plurals.plural_short_time_months : R.plurals.plural_time_months;
            parts.add(getResources().getQuantityString(unit, p.getMonths(), p.getMonths()));
            ++processedUnits;
            updateUnit = 2;
        }
        if (p.getWeeks() > 0 && maxU > processedUnits) {
            final int unit = abbreviate ? R.plurals.plural_short_time_weeks : R.plurals.plural_time_weeks;
            parts.add(getResources().getQuantityString(unit, p.getWeeks(), p.getWeeks()));
            ++processedUnits;
            updateUnit = 3;
        }
        if (p.getDays() > 0 && maxU > processedUnits) {
            final int unit = abbreviate ? R.plurals.plural_short_time_days : R.plurals.plural_time_days;
            parts.add(getResources().getQuantityString(unit, p.getDays(), p.getDays()));
            ++processedUnits;
            updateUnit = 4;
        }
        if (p.getHours() > 0 && maxU > processedUnits) {
            final int unit = abbreviate ? R.plurals.plural_short_time_hours : R.plurals.plural_time_hours;
            parts.add(getResources().getQuantityString(unit, p.getHours(), p.getHours()));
            ++processedUnits;
            updateUnit = 5;
        }
        if (p.getMinutes() > 0 && maxU > processedUnits) {
            final int unit = abbreviate ? R.plurals.plural_short_time_minutes : R.plurals.plural_time_minutes;
            parts.add(getResources().getQuantityString(unit, p.getMinutes(), p.getMinutes()));
            ++processedUnits;
            updateUnit = 6;
        }
        if (p.getSeconds() > 0 && maxU > processedUnits) {
            final int unit = abbreviate ? R.plurals.plural_short_time_seconds : R.plurals.plural_time_seconds;
            parts.add(getResources().getQuantityString(unit, p.getSeconds(), p.getSeconds()));
            ++processedUnits;
            updateUnit = 7;
        }
        // No part was added, meaning the span is under a second, not positive, or maxUnits allows
        // nothing. It refreshes again each second and shows the expired string for future times,
        // or the now string otherwise, without the wrappers.
        if (parts.isEmpty()) {
            updateUnit = 7;
            if (isExpiryTime) {
                expired = true;
                return getResources().getString(R.string.expired);
            }
            return getResources().getString(R.string.now);
        }
        // Parts are joined with single spaces, then wrapped first by formatWrapper and then by
        // surroundFormat.
        String text = TextUtils.join(" ", parts);
        if (formatWrapper != null) {
            text = String.format(formatWrapper, text);
        }
        if (surroundFormat != null) {
            text = String.format(surroundFormat, text);
        }
        return text;
    }

    /**
     * Recomputes the text from the current fields and replaces any pending timer; setTime calls it
     * after each new time.
     */
    public final void refresh() {
        // Cleared first so a relative result can schedule the next update; each branch that must
        // not refresh sets it again.
        expired = false;
        String display;
        resolve:
        {
            // Without a time, the empty text is shown, which may itself be null, and no timer is
            // scheduled.
            if (time == null) {
                expired = true;
                display = emptyText != null ? emptyText : null;
            } else {
                if (absoluteAfter != 0L) {
                    if (!isFuture) {
                        // The long threshold is narrowed to int seconds. For a past time the
                        // switch point is time plus that many seconds; 3600 with time two hours
                        // ago gives a point one hour ago, so the absolute form is used.
                        final int seconds = (int) absoluteAfter;
                        final DateTime threshold = seconds != 0
                                ? time.withMillis(time.getChronology().seconds().add(time.getMillis(), seconds))
                                : time;
                        final long currentTimeMillis = System.currentTimeMillis();
                        if (threshold.getMillis() < currentTimeMillis) {
                            display = formatAbsolute();
                            break resolve;
                        }
                    }
                    // For a future time the switch point is time minus the threshold; 3600 with
                    // time 30 minutes ahead gives a point 30 minutes ago, so the absolute form is
                    // used.
                    if (isFuture) {
                        DateTime threshold = time;
                        final int seconds = (int) absoluteAfter;
                        if (seconds != 0) {
                            final DurationField unit = threshold.getChronology().seconds();
                            final long millis = threshold.getMillis();
                            final long shifted;
                            // Negating Integer.MIN_VALUE overflows an int, so that case is widened
                            // to long before negation.
                            if (seconds == Integer.MIN_VALUE) {
                                final long wide = seconds;
                                if (wide == Long.MIN_VALUE) {
                                    throw new ArithmeticException("Long.MIN_VALUE cannot be negated");
                                }
                                shifted = unit.add(millis, -wide);
                            } else {
                                shifted = unit.add(millis, -seconds);
                            }
                            threshold = threshold.withMillis(shifted);
                        }
                        if (threshold.isBeforeNow()) {
                            display = formatAbsolute();
                            break resolve;
                        }
                    }
                }
                // Reached when absoluteAfter is 0 or its threshold has not yet been crossed.
                if (type == ABSOLUTE_TYPE) {
                    display = formatAbsolute();
                } else if (type == 1) {
                    display = formatRelative(null);
                } else {
                    expired = true;
                    display = null;
                }
            }
        }
        setText(display);
        // Timer.cancel drops the scheduled task and purge clears it from the queue; clearing the
        // field keeps at most one timer alive.
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer.purge();
            updateTimer = null;
        }
        // A null date, from the absolute form, an expired span or a missing time, leaves no timer
        // running.
        final Date nextUpdate = getNextUpdateDate();
        if (nextUpdate != null) {
            updateTimer = new Timer();
            updateTimer.schedule(new ViewTimerTask(0, this), nextUpdate);
        }
        invalidate();
        requestLayout();
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer.purge();
            updateTimer = null;
        }
    }

    /**
     * The style argument is ignored; attributes come only from attrs.
     */
    public DateView(final Context context, final AttributeSet attrs, final int defStyle) {
        this(context, attrs);
    }
}
