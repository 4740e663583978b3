/*
 * Turns date strings into epoch milliseconds so that announcements can be filtered by a month or
 * day range. One shared parser normalizes slashes to dashes and tries a fixed list of strict
 * patterns in order. string2DateStart gives the start of the range. string2DateEnd moves to the
 * last millisecond of the same month or day, and falls back to Long.MAX_VALUE so that an
 * unreadable end leaves the range open.
 */
package com.dordano.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期字符串转毫秒，供消息公告按月份区间筛选。
 * 认得的格式："yyyy-MM-dd HH:mm:ss"、"yyyy-MM-dd HH:mm"、"yyyy-MM-dd"、"yyyy-MM"（"/" 分隔也可以）。
 */
public class MyNumberUtils {

    /**
     * Longest pattern first, because SimpleDateFormat.parse(String) does not have to use up the
     * whole text. If "yyyy-MM" came first, a full date-time would match it and lose its day and
     * time.
     */
    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM"};

    /**
     * 日期字符串对应的毫秒数；为空或认不出时返回 0
     */
    public static long string2Date(String time) {
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 区间起点："yyyy-MM" 取该月 1 日 0 点，"yyyy-MM-dd" 取当天 0 点；认不出时返回 0
     */
    public static long string2DateStart(String time) {
        // Parsing "yyyy-MM" already yields the 1st of the month at 0:00, and "yyyy-MM-dd" yields
        // 0:00 that day, so no adjustment is needed. A value that includes a time keeps that time.
        Date date = parse(time);
        return date == null ? 0 : date.getTime();
    }

    /**
     * 区间终点（含）："yyyy-MM" 取该月最后一毫秒，"yyyy-MM-dd" 取当天最后一毫秒；认不出时返回 Long.MAX_VALUE
     */
    public static long string2DateEnd(String time) {
        Date date = parse(time);
        if (date == null) {
            return Long.MAX_VALUE;
        }
        // Uses the default time zone, the same one the parser used, so the start and end values
        // are comparable.
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Only a bare month is seven characters or fewer after normalizing; every other accepted
        // pattern is longer.
        if (normalize(time).length() <= "yyyy-MM".length()) {
            calendar.add(Calendar.MONTH, 1);
        } else {
            // Clearing the time first means that "yyyy-MM-dd HH:mm" also ends at the end of its
            // day, and not 24 hours after the given time.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        // The next period's first millisecond minus 1 makes the end inclusive. For a month value,
        // this is the last millisecond of that month.
        return calendar.getTimeInMillis() - 1;
    }

    private static String normalize(String time) {
        return time.trim().replace('/', '-');
    }

    private static Date parse(String time) {
        // Null, empty or blank input yields null, which the callers turn into 0 or Long.MAX_VALUE.
        if (time == null || time.trim().length() == 0) {
            return null;
        }
        String value = normalize(time);
        for (String pattern : PATTERNS) {
            // A new formatter is built for every attempt, so no formatter state is shared between
            // calls. Strict mode rejects values out of range, such as month 13, and does not roll
            // them over.
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
            format.setLenient(false);
            try {
                return format.parse(value);
            } catch (ParseException e) {
                // 换下一个格式
            }
        }
        return null;
    }
}
