package com.melvelio.melvelio.util;

import org.joda.time.DateTime;

/**
 * Writes dates in the form DateParser reads.
 */
public class DateFormatter {

    public static String formatDate(DateTime date) {
        return date.toString("yyyy-MM-dd");
    }
}
