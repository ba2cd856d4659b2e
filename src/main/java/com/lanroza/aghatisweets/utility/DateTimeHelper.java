/*
 * Wraps joda-time parsing with the three patterns used for shop dates and opening-hour times.
 */
package com.lanroza.aghatisweets.utility;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * Parses server date and time text into joda DateTime values in the device time zone.
 */
public class DateTimeHelper {

    /** Shop dates such as special-price dates and order dates, e.g. "2024-05-01 13:45:00". */
    public static final String YYYYMMDDHHMMSS = "yyyy-MM-dd HH:mm:ss";
    /** Opening-hour slot times, e.g. "09:00" or "18:30". */
    public static final String HHMM = "HH:mm";
    /** Opening-hour slot times with or without a leading zero, e.g. "9:00" or "18:30". */
    public static final String hhmm = "H:mm";

    /**
     * A value that does not match the pattern throws IllegalArgumentException. Time-only
     * patterns give a date of 1970-01-01.
     */
    public static DateTime getDateTime(String value, String pattern) {
        // A new formatter is built on every call. forPattern sets no zone, so the result is in the
        // default time zone.
        return DateTimeFormat.forPattern(pattern).parseDateTime(value);
    }
}
