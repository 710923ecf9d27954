package com.melvelio.melvelio.util;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;
import org.joda.time.format.DateTimeFormatter;
import org.joda.time.format.ISODateTimeFormat;

/**
 * Reads the dates the API sends: timestamps as ISO-8601 date-times, plain dates as yyyy-MM-dd.
 */
public class DateParser {

    private static final DateTimeFormatter DATE_TIME_PARSER = ISODateTimeFormat.dateTimeParser();
    private static final DateTimeFormatter DATE_PARSER = DateTimeFormat.forPattern("yyyy-MM-dd");

    /**
     * Same as parseDateTime.
     */
    public static DateTime parse(String text) {
        return parseDateTime(text);
    }

    /**
     * ISO-8601 date-time such as "2017-03-01T12:30:00+01:00"; the time part may be left out.
     */
    public static DateTime parseDateTime(String text) {
        return DATE_TIME_PARSER.parseDateTime(text);
    }

    /**
     * A date such as "1990-05-17", at midnight in the default time zone. DateFormatter.formatDate
     * writes it back.
     */
    public static DateTime parseDate(String text) {
        return DATE_PARSER.parseDateTime(text);
    }
}
