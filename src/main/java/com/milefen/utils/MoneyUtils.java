package com.milefen.utils;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Money amounts and the times sent to or read from the server ("yyyy-MM-dd HH:mm:ss").
 */
public class MoneyUtils {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    private static final String[] FIELD_PATTERNS =
            {"yyyy", "yyyy-MM", "yyyy-MM-dd", "yyyy-MM-dd HH", "yyyy-MM-dd HH:mm", TIME_PATTERN};

    public static String currentTime() {
        return new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).format(new Date());
    }

    /** From start to end: {days, hours, minutes, seconds}. */
    public static long[] getTimeDifference(String start, String end) {
        try {
            SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA);
            long seconds = (format.parse(end).getTime() - format.parse(start).getTime()) / 1000;
            return new long[]{seconds / 86400, seconds % 86400 / 3600, seconds % 3600 / 60, seconds % 60};
        } catch (ParseException e) {
            return new long[4];
        }
    }

    /** The time cut to its first fields (year, month, day, hour, minute, second). */
    public String formatTime(String time, int fields) {
        try {
            Date date = new SimpleDateFormat(TIME_PATTERN, Locale.CHINA).parse(time);
            return new SimpleDateFormat(FIELD_PATTERNS[fields - 1], Locale.CHINA).format(date);
        } catch (ParseException e) {
            return time;
        }
    }

    /** An amount with two decimals, e.g. "3.5" → "3.50". */
    public static String formatPrice(String amount) {
        return new DecimalFormat("0.00").format(Double.parseDouble(amount));
    }

    /** Interest amounts are small: four decimals. */
    public static String formatInterest(String amount) {
        return new DecimalFormat("0.0000").format(Double.parseDouble(amount));
    }
}
