/*
 * Builds the start and end of the current week and month from a calendar truncated to today's
 * midnight in the device time zone. Ends are derived as the next period's start minus one second,
 * so they read 23:59:59 of the last day.
 */
package com.milefen.utils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Bounds of the current week (Monday to Sunday) and month, as "yyyy-MM-dd HH:mm:ss".
 */
public class DateUtils {

    /**
     * The pattern has no time-zone field, and Locale.CHINA only fixes digits and symbols; the zone
     * is the device default.
     */
    private static String format(Calendar calendar) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(calendar.getTime());
    }

    /**
     * Milliseconds are left as they are; the output pattern drops them, so they never show.
     */
    private static Calendar today() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        return calendar;
    }

    private static Calendar weekStart() {
        Calendar calendar = today();
        // Monday (2) goes back 0 days, Sunday (1) 6.
        calendar.add(Calendar.DAY_OF_MONTH, -((calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7));
        return calendar;
    }

    private static Calendar monthStart() {
        Calendar calendar = today();
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        return calendar;
    }

    public static String getWeekStartTime() {
        return format(weekStart());
    }

    /**
     * Next Monday 00:00:00 minus one second is Sunday 23:59:59 of this week.
     */
    public static String getWeekEndTime() {
        Calendar calendar = weekStart();
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        calendar.add(Calendar.SECOND, -1);
        return format(calendar);
    }

    public static String getMonthStartTime() {
        return format(monthStart());
    }

    /**
     * Day 1 plus one month, minus one second, lands on any month's last day: February 1 → March 1
     * 00:00:00 → February 28 or 29, 23:59:59.
     */
    public static String getMonthEndTime() {
        Calendar calendar = monthStart();
        calendar.add(Calendar.MONTH, 1);
        calendar.add(Calendar.SECOND, -1);
        return format(calendar);
    }
}
