package com.melvelio.melvelio.util

import android.content.Context
import android.util.Log
import org.joda.time.DateTime
import org.joda.time.MutablePeriod
import org.joda.time.Period
import kotlin.math.floor

/**
 * Formats a date or a time interval into a localized, relative string that can be kept up to date with a timer.
 */
class UpdatingDateFormatter {
    private var singleFormat: String? = null
    private var rangeFormat: String? = null
    private var fallbackFormat: String? = null
    private var nowText: String? = null

    private var date: DateTime? = null
    private var endDate: DateTime? = null
    private var interval: Long = 0
    private var isPast = false

    private var useShortForm = true
    private var useDative = false

    private var minimumField: Field? = null
    private var includeSmallerUnits = false
    private var maxFields = 0

    private var relativeThreshold: Long = 0

    private var context: Context? = null

    private var timer: UpdateTimer? = null

    /**
     * maxValue is the largest value a field holds before rounding carries into the next field.
     * Declaration order, from Second to Year, is relied on for ordinals and for comparing against
     * minimumField.
     */
    enum class Field(val maxValue: Int, val pluralName: String) {
        Second(59, "Seconds"),
        Minute(59, "Minutes"),
        Hour(23, "Hours"),
        Day(6, "Days"),
        Week(3, "Weeks"),
        Month(11, "Months"),
        Year(0, "Years")
    }

    /**
     * Starts a timer to recalculate the displayed date
     *
     */
    fun startWithUpdateCallback(callback: (String, Boolean, Long, Boolean) -> Unit) {
        // Any running timer is stopped first, so only one timer drives the callback.
        timer?.stop()

        timer = UpdateTimer(0, false) { updateTimer ->
            calculateLocalizedString { locStr, fallback, timeInterval, intervalToNextUpdate ->
                Log.d("UpdatingDateFormatter", "calculateLocalizedString: $locStr, timeInterval = $timeInterval, intervalToNextUpdate = $intervalToNextUpdate")

                // A negative wait (-1) means the string can no longer change for this date, so the
                // timer is dropped and the callback gets shouldUpdate = false.
                val shouldUpdate = intervalToNextUpdate >= 0
                if (shouldUpdate) {
                    // A zero wait means "update right away", and it is scheduled as 1 ms so the
                    // timer always gets a positive delay.
                    updateTimer.schedule(if (intervalToNextUpdate == 0L) 1L else intervalToNextUpdate)
                } else {
                    this.timer = null
                }

                callback(locStr, fallback, timeInterval, shouldUpdate)
            }
        }
    }

    fun stop() {
        timer?.stop()
        timer = null
    }

    /**
     * Returns the current formatted date string. The string is not updated via a timer, and will not change
     * unless you call this function again.
     *
     * @return A formatted date string
     */
    fun localizedString(): String? {
        var localizedString: String? = null
        // Every branch of calculateLocalizedString calls the callback exactly once and
        // synchronously, so the result is set before returning.
        calculateLocalizedString { locStr, _, _, _ ->
            localizedString = locStr
        }

        return localizedString
    }

    /**
     * Calculates and returns the localized, formatted date string.
     *
     * @param callback The value returned via this parameter:
     *      + __localizedString__ : The localized date string
     *      + __isNow__ : Whether the string is the _nowText_
     *      + __timeInterval__ : The number of milliseconds between "now" and the date being formatted
     *      + __intervalToNextUpdate__ : The number of milliseconds between "now" and the next time the string should be
     *          recalculated; -1 indicates that the date string should never change for the given date
     *
     */
    private fun calculateLocalizedString(callback: (String, Boolean, Long, Long) -> Unit) {
        val now = DateTime.now()

        // -1 means the string never needs recalculating.
        var intervalToNextUpdate = -1L

        var isNow = false
        var fallback = false

        var timeInterval: Long
        if (date != null) {
            // This is positive while the date lies on the expected side of now. For example, a
            // past date 5 s ago gives 5000.
            timeInterval = if (isPast) {
                now.millis - date!!.millis
            } else {
                date!!.millis - now.millis
            }

            // The date has passed (future) or not yet come (past). With a threshold and a range or
            // fallback format, the absolute date is shown. Otherwise the interval is clamped to 0
            // and an immediate update is requested.
            if (timeInterval <= 0) {
                // No time has elapsed (past dates) or remains (future dates)
                if (relativeThreshold != -1L && (rangeFormat != null || fallbackFormat != null)) {
                    fallback = true
                } else {
                    intervalToNextUpdate = 0
                    timeInterval = 0
                }

                if (nowText != null) {
                    isNow = true

                    if (isPast) {
                        // A past date that is still ahead of now is shown as the now text until it
                        // is reached. For example, a date 3 s ahead gives timeInterval -3000 and
                        // the next update comes in 3000 ms. When timeInterval was clamped to 0
                        // above, this gives 0, which is scheduled as 1 ms.
                        intervalToNextUpdate = -timeInterval
                    }
                }
            } else if (relativeThreshold != -1L && timeInterval > relativeThreshold) {
                // Beyond the relative threshold the absolute date is shown
                fallback = true
            }
        } else {
            timeInterval = interval
            // In interval mode the interval must not be negative.
            assert(timeInterval >= 0)
        }

        if (isNow) {
            callback(nowText!!, true, timeInterval, intervalToNextUpdate)
        } else if (fallback) {

            val startDateStr = date!!.toString(org.joda.time.format.DateTimeFormat.mediumDate())
            val endDateStr = date!!.toString(org.joda.time.format.DateTimeFormat.shortTime())

            var format = if (rangeFormat == null) fallbackFormat else rangeFormat

            // Future dates at least a day away use the fallback format
            if (rangeFormat != null && fallbackFormat != null && !isPast && timeInterval >= 86400000L) {
                // This only shortens an existing wait. The update fires when the date comes within
                // a day, so the range format takes over. For example, a date 30 h away is
                // rechecked in 6 h.
                if (intervalToNextUpdate < 0 || intervalToNextUpdate > timeInterval - 86400000L) {
                    intervalToNextUpdate = timeInterval - 86400000L
                }

                format = fallbackFormat
            }

            // Whichever format is chosen must be non-null here and must accept two string
            // arguments.
            callback(String.format(format!!, startDateStr, endDateStr), false, timeInterval, intervalToNextUpdate)
        } else {
            assert(timeInterval >= 0)
            val period: Period

            var sourceDate: DateTime? = null
            var relativeDate: DateTime? = null
            if (date != null) {
                if (isPast) {
                    relativeDate = now
                    sourceDate = date
                } else {
                    relativeDate = date
                    sourceDate = now
                }
            } else if (endDate != null) {
                sourceDate = endDate
                // The period runs from endDate to endDate plus interval, so calendar lengths
                // around endDate are used.
                relativeDate = endDate!!.withDurationAdded(interval, 1)
            }

            if (sourceDate != null) {
                period = Period(sourceDate.millis, relativeDate!!.millis)
            } else {
                // Without dates, split the interval using fixed lengths for years (365 days) and months (30 days)
                val mutablePeriod = MutablePeriod()

                var value: Int
                var interval = timeInterval
                var assignedValue = false

                // Without dates, fixed lengths are used: 31536000000 ms is 365 days and 2592000000
                // ms is 30 days. Once either count is non-zero, the days, hours, minutes and
                // seconds are not split out. For example, 400 days becomes 1 × 365 days and 1 × 30
                // days, and the remaining 5 days are dropped.
                value = floor(interval.toDouble() / 31536000000L.toDouble()).toInt()
                if (value > 0) {
                    mutablePeriod.setYears(value)

                    interval -= value * 31536000000L
                    assignedValue = true
                }

                value = floor(interval.toDouble() / 2592000000L.toDouble()).toInt()
                if (value > 0) {
                    mutablePeriod.setMonths(value)

                    interval -= value * 2592000000L
                    assignedValue = true
                }

                if (!assignedValue) {
                    value = floor(interval.toDouble() / 86400000L.toDouble()).toInt()
                    if (value > 0) {
                        mutablePeriod.setDays(value)
                        interval -= value * 86400000L
                    }

                    value = floor(interval.toDouble() / 3600000L.toDouble()).toInt()
                    if (value > 0) {
                        mutablePeriod.setHours(value)
                        interval -= value * 3600000L
                    }

                    value = floor(interval.toDouble() / 60000L.toDouble()).toInt()
                    if (value > 0) {
                        mutablePeriod.setMinutes(value)
                        interval -= value * 60000L
                    }

                    value = floor(interval.toDouble() / 1000L.toDouble()).toInt()
                    if (value > 0) {
                        mutablePeriod.setSeconds(value)
                    }
                }

                period = Period(mutablePeriod)
            }

            // This is indexed by Field ordinal, from Second (0) to Year (6).
            val units = IntArray(Field.values().size)

            var maxField: Field = Field.Second

            val encounteredMaxFields = MutablePeriod()

            var numEncounteredMaxFields = 0
            var maxFieldsLimit = maxFields
            // A maxFields of zero or less means all seven fields may be used.
            if (maxFieldsLimit <= 0) {
                maxFieldsLimit = Field.values().size
            }

            var minFieldOrdinal = 0
            if (minimumField != null) {
                minFieldOrdinal = minimumField!!.ordinal
            }

            // A field is examined only while maxFields is not used up and it is at or above
            // minimumField, or includeSmallerUnits is false and no larger field was non-zero.
            if (maxFieldsLimit > 0 && (minFieldOrdinal <= Field.Year.ordinal || !includeSmallerUnits)) {
                var fieldValue = period.getYears()
                var nonZeroBefore = false

                if (fieldValue > 0) {
                    units[Field.Year.ordinal] = fieldValue
                    nonZeroBefore = true
                }

                if (fieldValue > 0) {
                    numEncounteredMaxFields++
                    maxField = Field.Year
                    encounteredMaxFields.setYears(fieldValue)
                }

                if (numEncounteredMaxFields < maxFieldsLimit && (minFieldOrdinal <= Field.Month.ordinal || !includeSmallerUnits && !nonZeroBefore)) {
                    fieldValue = period.getMonths()

                    if (fieldValue > 0) {
                        units[Field.Month.ordinal] = fieldValue
                        nonZeroBefore = true
                    }

                    // Once a larger field has been counted, every smaller field counts towards
                    // maxFields even when it is zero, so maxFields limits a span of consecutive
                    // units. For example, with maxFields 2, 1 year 0 months 3 weeks is shown as "1
                    // year".
                    if (numEncounteredMaxFields > 0 || fieldValue > 0) {
                        maxField = Field.Month
                        numEncounteredMaxFields++
                        encounteredMaxFields.setMonths(fieldValue)
                    }

                    if (numEncounteredMaxFields < maxFieldsLimit && (minFieldOrdinal <= Field.Week.ordinal || !includeSmallerUnits && !nonZeroBefore)) {
                        fieldValue = period.getWeeks()

                        if (fieldValue > 0) {
                            units[Field.Week.ordinal] = fieldValue
                            nonZeroBefore = true
                        }

                        if (numEncounteredMaxFields > 0 || fieldValue > 0) {
                            maxField = Field.Week
                            numEncounteredMaxFields++
                            encounteredMaxFields.setWeeks(fieldValue)
                        }

                        if (numEncounteredMaxFields < maxFieldsLimit && (minFieldOrdinal <= Field.Day.ordinal || !includeSmallerUnits && !nonZeroBefore)) {

                            fieldValue = period.getDays()

                            if (fieldValue > 0) {
                                units[Field.Day.ordinal] = fieldValue
                                nonZeroBefore = true
                            }

                            if (numEncounteredMaxFields > 0 || fieldValue > 0) {
                                maxField = Field.Day
                                numEncounteredMaxFields++
                                encounteredMaxFields.setDays(fieldValue)
                            }

                            if (numEncounteredMaxFields < maxFieldsLimit && (minFieldOrdinal <= Field.Hour.ordinal || !includeSmallerUnits && !nonZeroBefore)) {

                                fieldValue = period.getHours()

                                if (fieldValue > 0) {
                                    units[Field.Hour.ordinal] = fieldValue
                                    nonZeroBefore = true
                                }

                                if (numEncounteredMaxFields > 0 || fieldValue > 0) {
                                    maxField = Field.Hour
                                    numEncounteredMaxFields++
                                    encounteredMaxFields.setHours(fieldValue)
                                }

                                if (numEncounteredMaxFields < maxFieldsLimit && (minFieldOrdinal <= Field.Minute.ordinal || !includeSmallerUnits && !nonZeroBefore)) {

                                    fieldValue = period.getMinutes()

                                    if (fieldValue > 0) {
                                        units[Field.Minute.ordinal] = fieldValue
                                        nonZeroBefore = true
                                    }

                                    if (numEncounteredMaxFields > 0 || fieldValue > 0) {
                                        maxField = Field.Minute
                                        numEncounteredMaxFields++
                                        encounteredMaxFields.setMinutes(fieldValue)
                                    }

                                    if (numEncounteredMaxFields < maxFieldsLimit && (minFieldOrdinal <= Field.Second.ordinal || !includeSmallerUnits && !nonZeroBefore)) {

                                        fieldValue = period.getSeconds()

                                        if (fieldValue > 0) {
                                            units[Field.Second.ordinal] = fieldValue
                                        }

                                        if (numEncounteredMaxFields > 0 || fieldValue > 0) {
                                            maxField = Field.Second
                                            encounteredMaxFields.setSeconds(fieldValue)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // For future dates the smallest non-zero unit is rounded up, carrying into the next
            // field when it passes maxValue. For example, 59 minutes with no seconds shown becomes
            // 0 minutes and 1 hour. Year has maxValue 0, so it never carries. Fields cut off by
            // maxFields are not seen, so 2 h 10 min with maxFields 1 becomes "3 hours".
            if (!isPast) {
                // Round the remaining time up, carrying into larger fields where needed
                var rollover = false
                for (field in Field.values()) {
                    if (!rollover && units[field.ordinal] != 0) {
                        rollover = true
                    }

                    if (rollover) {
                        val value = units[field.ordinal]
                        if (field.maxValue > 0 && value >= field.maxValue) {
                            units[field.ordinal] = 0
                        } else {
                            units[field.ordinal]++
                            break
                        }
                    }
                }
            }

            val periodStr = StringBuilder()
            // Units are joined from largest to smallest and separated by single spaces.
            for (field in Field.values().reversed()) {
                val value = units[field.ordinal]
                if (value > 0) {
                    if (periodStr.isNotEmpty()) {
                        periodStr.append(" ")
                    }
                    periodStr.append(formatUnit(field, value))
                }
            }

            // When no unit is non-zero, "0" of minimumField is shown if includeSmallerUnits is
            // set, otherwise "0 seconds". includeSmallerUnits is only set by withMinimumField,
            // which also sets minimumField.
            if (periodStr.isEmpty()) {
                maxField = if (includeSmallerUnits) {
                    minimumField!!
                } else {
                    Field.Second
                }

                periodStr.append(formatUnit(maxField, 0))
            }

            // The next update is derived only when a source date exists and no positive wait was
            // set earlier. It is taken as the gap between the relative date and the source date
            // plus the counted fields.
            if (sourceDate != null && intervalToNextUpdate <= 0) {
                val nextUpdateDate = sourceDate.withPeriodAdded(encounteredMaxFields, 1).millis

                val nextUpdateTime = relativeDate!!.millis
                intervalToNextUpdate = if (isPast) {
                    nextUpdateDate - nextUpdateTime
                } else {
                    nextUpdateTime - nextUpdateDate
                }

                // This holds the length of one unit of maxField, which is not always a day.
                var dayInterval = 86400000L
                when (maxField) {
                    Field.Second -> {
                        dayInterval = 1000L
                    }
                    Field.Minute -> {
                        dayInterval = 60000L
                    }
                    Field.Hour -> {
                        dayInterval = 3600000L
                    }
                    Field.Day -> {
                        dayInterval = 86400000L
                    }
                    Field.Week -> {
                        dayInterval = 604800000L
                    }
                    else -> {
                        // Month and Year results are rechecked every 12 hours.
                        dayInterval = 43200000L
                    }
                }

                // The wait is reduced into one unit of the largest shown field. For example, with
                // Minute, 150000 ms becomes 30000 ms.
                if (intervalToNextUpdate > dayInterval) {
                    intervalToNextUpdate -= intervalToNextUpdate / dayInterval * dayInterval
                }

                // A wait at or below zero is raised by whole units. For example, -25000 ms with
                // Minute becomes 35000 ms, while 0 stays 0.
                if (intervalToNextUpdate <= 0) {
                    val iTmp = intervalToNextUpdate * -1
                    intervalToNextUpdate += (iTmp + dayInterval - 1) / dayInterval * dayInterval
                }

                assert(intervalToNextUpdate >= 0)
            }

            val periodString = periodStr.toString()
            // singleFormat must be set and must accept one string argument.
            val dateString = String.format(singleFormat!!, periodString)

            callback(dateString, false, timeInterval, intervalToNextUpdate)
        }
    }

    private fun formatUnit(field: Field, value: Int): String {
        // The resource name is built as "RelativeDate" + "Short" or "Dative" + the plural name,
        // for example "RelativeDateShortHours". The short form takes precedence over the dative
        // form.
        var stringID = "RelativeDate"

        if (useShortForm) {
            stringID += "Short"
        } else if (useDative) {
            stringID += "Dative"
        }

        stringID += field.pluralName

        // forContext must have been called. A resource name that does not exist gives id 0, and
        // getQuantityString then throws.
        val resId = context!!.resources.getIdentifier(stringID, "plurals", context!!.packageName)

        return context!!.resources.getQuantityString(resId, value, value)
    }

    companion object {

        @JvmStatic
        fun newBuilder() = Builder()
    }

    /**
     * A builder object used to construct a new [UpdatingDateFormatter] object. [forContext] ends the chain and
     * returns the formatter:
     *
     *     val dateFormatter = UpdatingDateFormatter.newBuilder()
     *                                      .forDate(someDate, true, -1)
     *                                      .withFormats(rangeFormat, fallbackFormat, singleFormat, nowText)
     *                                      .withMinimumField(Field.Hour, false, 2)
     *                                      .forContext(mContext)
     *
     *     dateFormatter.startWithUpdateCallback { locStr, isNow, timeInterval, shouldUpdate ->
     *     }
     *
     * A working date formatter needs one of the date methods (__forDate__ or __forInterval__), __withFormats__
     * and __forContext__.
     *
     * @property formatter the [UpdatingDateFormatter] being configured
     */
    class Builder {

        private val formatter = UpdatingDateFormatter()

        /**
         * Defines the [Context] used to lookup supporting resources.
         *
         * @param context A [Context] used to lookup string resources and format dates based on the user's current
         *          locale.
         *
         * @return The configured [UpdatingDateFormatter].
         */
        fun forContext(context: Context): UpdatingDateFormatter {
            formatter.context = context

            return formatter
        }

        /**
         * Defines the [DateTime] object to format into a localized string.
         *
         * @param date The date to format.
         * @param isPast __true__ if _date_ is treated as a date in the past; __false__ if treated as a date in the future.
         * @param relativeThreshold The amount of time (in milliseconds) after a past _date_ or before a future _date_
         *          beyond which the absolute date is shown instead of a relative one; -1 disables this
         *
         * @return This [Builder] object for chaining calls.
         *
         * @see withFormats
         * @see withMinimumField
         */
        fun forDate(date: DateTime, isPast: Boolean, relativeThreshold: Long): Builder {
            formatter.date = date
            // isPast decides both the sign of the interval and whether the displayed value is
            // rounded up.
            formatter.isPast = isPast
            formatter.relativeThreshold = relativeThreshold

            return this
        }

        /**
         * Defines the time interval (in milliseconds) to format into a localized string.
         *
         * @param interval The time interval to format
         * @param endDate Optional. If given, the period is calculated from _endDate_ to _endDate_ plus _interval_
         * @param isPast __true__ to treat the interval as elapsed time; __false__ to treat it as remaining time
         *
         * @return This [Builder] object for chaining calls.
         *
         * @see withFormats
         * @see withMinimumField
         */
        fun forInterval(interval: Long, endDate: DateTime?, isPast: Boolean): Builder {
            // The date is cleared so the interval branch is taken. relativeThreshold is left as it
            // was, but it is only read when a date is set.
            formatter.date = null
            formatter.interval = interval
            formatter.endDate = endDate
            formatter.isPast = isPast

            return this
        }

        /**
         * Defines the minimum [Field] for date formatting and the maximum number of fields used in the output
         * string.
         *
         * @param minimumField The smallest field to use for formatting
         * @param includeSmallerUnits If true, fields smaller than _minimumField_ are never used and an empty result
         *          is shown as 0 of _minimumField_. If false, smaller fields are used as long as no larger field is
         *          non-zero.
         *
         * @param maxFields The maximum number of fields to use for formatting the output string. Defaults to all fields
         *
         * @return This [Builder] object for chaining calls.
         *
         * @see forInterval
         * @see forDate
         * @see withFormats
         */
        fun withMinimumField(minimumField: Field, includeSmallerUnits: Boolean, maxFields: Int): Builder {
            formatter.minimumField = minimumField
            formatter.includeSmallerUnits = includeSmallerUnits
            formatter.maxFields = maxFields

            return this
        }

        /**
         * If specified, time interval units are formatted with the short plural resources. This is the default.
         *
         * @param isShort True for a short default format, false for a long format
         *
         * @return This [Builder] object for chaining calls.
         *
         * @see forInterval
         * @see forDate
         * @see withFormats
         * @see withMinimumField
         */
        fun withShortForm(isShort: Boolean): Builder {
            formatter.useShortForm = isShort

            return this
        }

        /**
         * If true and the short form is not used, time interval units are formatted with the dative plural
         * resources.
         *
         * @param isDative True to use dative grammatical case, false for accusative/default.
         *
         * @return This [Builder] object for chaining calls.
         *
         * @see forInterval
         * @see forDate
         * @see withFormats
         * @see withMinimumField
         * @see withShortForm
         */
        fun withDative(isDative: Boolean): Builder {
            formatter.useDative = isDative

            return this
        }

        /**
         * Sets the formats used for the output string.
         *
         * @param rangeFormat The format string used when the absolute date is shown. Must accept two string
         * arguments formatted from the date.
         * @param fallbackFormat Optional. Used instead of _rangeFormat_ if that is not given, or for future dates at
         * least a day away.
         * @param singleFormat The format string used for a relative time. Must accept a single string argument
         * that holds the formatted time units.
         * @param nowText The string used when no time has elapsed (past dates) or remains (future dates). May be
         * undefined.
         *
         * @return This [Builder] object for chaining calls.
         *
         * @see forInterval
         * @see forDate
         * @see withMinimumField
         * @see withShortForm
         * @see withDative
         */
        fun withFormats(rangeFormat: String?, fallbackFormat: String?, singleFormat: String?, nowText: String?): Builder {
            formatter.rangeFormat = rangeFormat
            formatter.fallbackFormat = fallbackFormat
            formatter.singleFormat = singleFormat
            formatter.nowText = nowText

            return this
        }
    }
}
