package com.brirovio.hxp.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 时间工具. Dates as text use the form "yyyy-MM-dd HH:mm:ss"; stamps are milliseconds since 1970.
 */
public class DateUtil {

    private static final String PATTERN_ALL = "yyyy-MM-dd HH:mm:ss";

    /**
     * How long a value saved with a time (the scanned sCode, mId and uId) stays valid: 7 days.
     */
    private static final long VALID_MILLIS = 7L * 24 * 60 * 60 * 1000;

    /**
     * 当前时间, e.g. "2020-01-03 08:30:00"
     */
    public static String getCurrentTimeAll() {
        return new SimpleDateFormat(PATTERN_ALL, Locale.CHINA).format(new Date());
    }

    /**
     * 时间转时间戳: "yyyy-MM-dd HH:mm:ss" to its stamp in milliseconds, as text.
     */
    public static String dateToStamp(String date) throws ParseException {
        Date d = new SimpleDateFormat(PATTERN_ALL, Locale.CHINA).parse(date);
        return String.valueOf(d.getTime());
    }

    /**
     * 时间戳转时间: a stamp in milliseconds, as text, to "yyyy-MM-dd HH:mm:ss".
     */
    public static String stampToDate(String stamp) {
        long millis = Long.parseLong(stamp);
        return new SimpleDateFormat(PATTERN_ALL, Locale.CHINA).format(new Date(millis));
    }

    /**
     * The stamp the server sends (milliseconds) as the text the callers parse back and subtract.
     */
    public static String stampToMillisecond(long stamp) {
        return String.valueOf(stamp);
    }

    /**
     * 倒计时文字: "mm:ss", or "HH:mm:ss" from one hour up, e.g. 899000 gives "14:59".
     */
    public static String getCountTimeByLong(long millis) {
        long totalSeconds = millis / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds % 3600 / 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /**
     * 当前时间是否在 [startTime, endTime] 之内 (both "yyyy-MM-dd HH:mm:ss").
     */
    public static boolean isEffectiveDate(String startTime, String endTime) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_ALL, Locale.CHINA);
        try {
            long now = System.currentTimeMillis();
            long start = format.parse(startTime).getTime();
            long end = format.parse(endTime).getTime();
            return now >= start && now <= end;
        } catch (ParseException e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * 是否过期: true when currentTime is more than 7 days after savedTime (both
     * "yyyy-MM-dd HH:mm:ss"). A saved time that is empty or unreadable counts as overdue.
     */
    public static boolean isOverdue(String savedTime, String currentTime) {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN_ALL, Locale.CHINA);
        try {
            long saved = format.parse(savedTime).getTime();
            long current = format.parse(currentTime).getTime();
            return current - saved > VALID_MILLIS;
        } catch (ParseException e) {
            return true;
        }
    }
}
