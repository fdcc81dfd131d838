package com.velravik.video.util;

import java.util.Calendar;

/**
 * Date helpers for the record-list requests.
 */
public class DateTimeUtil {

    /**
     * Start of the given day (month 1-12) in local time, in milliseconds.
     */
    public static long formatDate(int year, int month, int day) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, day, 0, 0, 0);
        return calendar.getTimeInMillis();
    }
}
