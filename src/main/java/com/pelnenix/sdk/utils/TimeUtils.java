/*
 * Time helpers that can be injected: the current wall-clock time, a same-calendar-day test, and
 * the whole number of days between two millisecond timestamps.
 */
package com.pelnenix.sdk.utils;

import java.util.Calendar;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class TimeUtils {
    @Inject
    public TimeUtils() {}

    public long getCurrentTimeInMillis() {
        return System.currentTimeMillis();
    }

    /**
     * Uses Calendar.getInstance(), so the default time zone and locale decide where a day begins.
     * Two instants on the same UTC day can differ here.
     */
    public boolean areSameDay(long thisTime, long thatTime) {
        Calendar thisCalendar = Calendar.getInstance();
        thisCalendar.setTimeInMillis(thisTime);
        int thisYear = thisCalendar.get(Calendar.YEAR);
        int thisDay = thisCalendar.get(Calendar.DAY_OF_YEAR);
        Calendar thatCalendar = Calendar.getInstance();
        thatCalendar.setTimeInMillis(thatTime);
        int thatYear = thatCalendar.get(Calendar.YEAR);
        int thatDay = thatCalendar.get(Calendar.DAY_OF_YEAR);
        return thisYear == thatYear && thisDay == thatDay;
    }

    public long datesDiffInDays(long dateFrom, long dateTo) {
        return datesDiff(dateFrom, dateTo, TimeUnit.DAYS);
    }

    /**
     * TimeUnit.convert truncates toward zero. A gap of 1.5 days gives 1, and a negative gap of 1.5
     * days gives -1 when dateTo is earlier.
     */
    private long datesDiff(long dateFrom, long dateTo, TimeUnit targetTimeUnit) {
        long diff = dateTo - dateFrom;
        return targetTimeUnit.convert(diff, TimeUnit.MILLISECONDS);
    }
}
