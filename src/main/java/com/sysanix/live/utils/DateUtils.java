package com.sysanix.live.utils;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date and time texts. Days are "yyyy-MM-dd", moments "yyyy-MM-dd HH:mm:ss"; the long2* methods
 * take a millisecond timestamp, as a number or as digits in text.
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIMESTAMP = "yyyy-MM-dd HH:mm:ss";
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus 1, so Sunday (1) maps to index 0.
     */
    private static final String[] WEEK = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};

    /**
     * A new SimpleDateFormat is made on each call, because one instance must not be shared between
     * threads.
     */
    private static String format(String pattern, Date date) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(date);
    }

    /**
     * Text that does not fit the pattern gives null.
     */
    private static Date parse(String pattern, String text) {
        try {
            return new SimpleDateFormat(pattern, Locale.CHINA).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /**
     * Today, "yyyy-MM-dd".
     */
    public static String getDate() {
        return format(DAY, new Date());
    }

    /**
     * Tomorrow, "yyyy-MM-dd".
     */
    public static String getTomorrow() {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, 1);
        return format(DAY, calendar.getTime());
    }

    /**
     * Today without the year, "MM-dd".
     */
    public static String getMonthDay() {
        return format("MM-dd", new Date());
    }

    /**
     * Now, "yyyy-MM-dd HH:mm:ss".
     */
    public static String getTimestamp() {
        return format(TIMESTAMP, new Date());
    }

    /**
     * Now, "HH:mm:ss".
     */
    public static String getTime() {
        return format("HH:mm:ss", new Date());
    }

    /**
     * True when the first moment ("yyyy-MM-dd HH:mm:ss") is earlier than the second; false when
     * either cannot be read.
     */
    public static boolean compare(String first, String second) {
        // Compared to the second; an empty or unreadable value gives false, not an error.
        if (TextUtils.isEmpty(first) || TextUtils.isEmpty(second)) return false;
        Date a = parse(TIMESTAMP, first);
        Date b = parse(TIMESTAMP, second);
        return a != null && b != null && a.before(b);
    }

    /**
     * Whole days from the first date to the second, e.g. 7 for a week later.
     */
    public static long getDay(Date from, Date to) {
        // A missing date gives Long.MAX_VALUE, not 0.
        if (from == null || to == null) return Long.MAX_VALUE;
        // Integer division cuts toward zero: 36 hours gives 1 and minus 36 hours gives -1.
        return (to.getTime() - from.getTime()) / (24L * 60 * 60 * 1000);
    }

    /**
     * Whether time lies within [begin, end].
     */
    public static boolean belongCalendar(Date time, Date begin, Date end) {
        if (time == null || begin == null || end == null) return false;
        // Both ends are inclusive.
        return !time.before(begin) && !time.after(end);
    }

    /**
     * Number of days of the month (1-12) in the year.
     */
    public static int getMonthLastDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        // clear() sets the day to the first, so a month shorter than today's day cannot roll into
        // the next month; e.g. month 2 of a leap year gives 29.
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // Calendar counts months from 0.
        calendar.set(Calendar.MONTH, month - 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Number of months of the year.
     */
    public static int getYearLastMonth(int year) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Calendar.YEAR, year);
        // The highest Calendar month is 11, hence the + 1.
        return calendar.getActualMaximum(Calendar.MONTH) + 1;
    }

    /**
     * A day "yyyy-MM-dd" as "MM月dd日 星期X"; other text is returned as it is.
     */
    public static String format(String day) {
        Date date = TextUtils.isEmpty(day) ? null : parse(DAY, day);
        // null gives "", and text that is not a day is returned unchanged.
        if (date == null) return day == null ? "" : day;
        return format("MM月dd日 ", date) + week(date);
    }

    /**
     * A day "yyyy-MM-dd" as "yyyy年MM月dd日 星期X"; other text is returned as it is.
     */
    public static String format_bb(String day) {
        Date date = TextUtils.isEmpty(day) ? null : parse(DAY, day);
        if (date == null) return day == null ? "" : day;
        return format("yyyy年MM月dd日 ", date) + week(date);
    }

    private static String week(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return WEEK[calendar.get(Calendar.DAY_OF_WEEK) - 1];
    }

    /**
     * Milliseconds as "MM-dd HH:mm".
     */
    public static String long2Date(long millis) {
        return format("MM-dd HH:mm", new Date(millis));
    }

    public static String long2Date(Long millis) {
        return millis == null ? "" : long2Date(millis.longValue());
    }

    public static String long2Date(String millis) {
        return fromText(millis, "MM-dd HH:mm");
    }

    /**
     * Milliseconds as "MM月dd日 HH:mm".
     */
    public static String long2Date2(long millis) {
        return format("MM月dd日 HH:mm", new Date(millis));
    }

    public static String long2Date2(Long millis) {
        return millis == null ? "" : long2Date2(millis.longValue());
    }

    public static String long2Date2(String millis) {
        return fromText(millis, "MM月dd日 HH:mm");
    }

    /**
     * Seconds of play as "mm:ss", e.g. 512 gives "08:32".
     */
    public static String long2Time(long seconds) {
        // Negative seconds show as "00:00"; minutes are not capped, e.g. 3725 gives "62:05".
        if (seconds < 0) seconds = 0;
        return String.format(Locale.CHINA, "%02d:%02d", seconds / 60, seconds % 60);
    }

    public static String long2Time(Integer seconds) {
        return seconds == null ? "" : long2Time(seconds.longValue());
    }

    /**
     * Milliseconds as "yyyy-MM-dd HH:mm".
     */
    public static String long2Time2(long millis) {
        return format("yyyy-MM-dd HH:mm", new Date(millis));
    }

    public static String long2Time2(Long millis) {
        return millis == null ? "" : long2Time2(millis.longValue());
    }

    public static String long2Time2(String millis) {
        return fromText(millis, "yyyy-MM-dd HH:mm");
    }

    /**
     * Milliseconds as "HH:mm".
     */
    public static String long2Time3(long millis) {
        return format("HH:mm", new Date(millis));
    }

    public static String long2Time3(Long millis) {
        return millis == null ? "" : long2Time3(millis.longValue());
    }

    public static String long2Time3(String millis) {
        return fromText(millis, "HH:mm");
    }

    /**
     * Digits are read as milliseconds; any other text is returned as it is.
     */
    private static String fromText(String millis, String pattern) {
        if (TextUtils.isEmpty(millis)) return "";
        String text = millis.trim();
        // A sign, a decimal point or any other character makes the text be returned as it is.
        if (!text.matches("\\d+")) return text;
        return format(pattern, new Date(Long.parseLong(text)));
    }
}
