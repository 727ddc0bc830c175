package com.jaldatec.medical.Utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Epoch seconds and formatted dates.
 */
public class TimeUtils {

    /**
     * Formats epoch seconds (given as text) with the pattern.
     */
    public static String times(String seconds, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(Long.parseLong(seconds) * 1000));
    }

    /**
     * Parses a date with the pattern into epoch seconds as text; "" when it does not parse.
     */
    public static String date2TimeStamp(String date, String pattern) {
        try {
            return String.valueOf(new SimpleDateFormat(pattern).parse(date).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * Parses a date with the pattern into epoch seconds; 0 when it does not parse.
     */
    public static long date2TimeStamps(String date, String pattern) {
        try {
            return new SimpleDateFormat(pattern).parse(date).getTime() / 1000;
        } catch (ParseException e) {
            return 0;
        }
    }

    /**
     * Seconds as HH:mm:ss.
     */
    public static String FormatMiss(int seconds) {
        return String.format("%02d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
    }

    /**
     * A duration in seconds as text.
     */
    public static String getTimes(int seconds) {
        return FormatMiss(seconds);
    }

    public static int getFirstDayOfMonth1() {
        return Calendar.getInstance().getActualMinimum(Calendar.DAY_OF_MONTH);
    }

    public static int getLastDayOfMonth1() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of days of the month (1-12) of the year.
     */
    public static int getLastDayOfMonth(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }
}
