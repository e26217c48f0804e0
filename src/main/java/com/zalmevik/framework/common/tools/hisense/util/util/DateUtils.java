/*
 * Turns epoch-millisecond timestamps into display text: relative labels such as just now, minutes
 * ago and hours ago from string resources, clock times, month-day or full dates, and durations as
 * minutes and seconds. The relative formatters measure against System.currentTimeMillis, then fall
 * through to isToday (inherited from android.text.format.DateUtils), isYesterday and isSameYear.
 * All absolute text comes from formatDatePattern. Day and year checks use Calendar in the device's
 * default time zone. Every method first asks PatchProxy for a replacement and returns it when it
 * is not the PatchProxyResult.class sentinel.
 */
package com.zalmevik.framework.common.tools.hisense.util.util;

import android.content.Context;
import android.content.res.Resources;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;
import com.kwai.sun.hisense.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

import app.util8.AppContextHolder;

public class DateUtils extends android.text.format.DateUtils {
    /**
     * 1000 × 60 × 60 × 24 = 86,400,000 is computed in int arithmetic and fits; the week and month
     * values multiply this long, so they cannot overflow, and a month is fixed at 31 days,
     * 2,678,400,000 ms.
     */
    public static final long ONE_DAY_MILLIS = 1000 * 60 * 60 * 24;
    public static final long ONE_WEEK_MILLIS = ONE_DAY_MILLIS * 7;
    public static final long ONE_MONTH_MILLIS = ONE_DAY_MILLIS * 31;

    /**
     * 相对日期距离（含"昨天"）。
     *
     * @param val 日期
     * @return 相对时间字符串
     */
    public static String formatRelativeTimeFull(Context context, long val) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyTwoRefs(context, val, null, DateUtils.class, "22");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        // Negative timestamps give an empty string.
        if (val < 0) {
            return "";
        }
        Resources res = context.getResources();

        long currentTime = System.currentTimeMillis();
        long d = currentTime - val;
        long r;

        // d is negative for a future timestamp, so future times also show as just now.
        if (d < 60 * 1000) {
            return res.getString(R.string.just_now);
        }

        long correctAbs = Math.abs(d);

        // Minutes are whole and rounded down, so 125,000 ms shows 2 minutes; the hour band below
        // floors the same way, so 5 h 59 min shows 5 hours.
        if (correctAbs < 60 * 60 * 1000) {
            r = (correctAbs / (1000 * 60));
            return res.getString(R.string.num_minute_with_suffix, (int) r);
        } else if (correctAbs < 60 * 60 * 1000 * 12) {
            r = (correctAbs / (1000 * 60 * 60));
            return res.getString(R.string.num_hour_with_suffix, (int) r);
        } else if (isToday(val)) {
            return formatDatePattern(val, "HH:mm");
        } else if (isYesterday(val)) {
            // Yesterday's label puts the clock time into the yesterday_with_suffix resource.
            return res.getString(R.string.yesterday_with_suffix, formatDatePattern(val, "HH:mm"));
        } else if (isSameYear(val, currentTime)) {
            return formatDatePattern(val, "MM-dd");
        } else {
            return formatDatePattern(val, "yyyy-MM-dd");
        }
    }

    /**
     * 时间长度显示(显示格式：分：秒)
     *
     * @param milliseconds 毫秒表示的时长
     * @return 时长格式化后的字符串
     */
    public static String formatMinutesSeconds(long milliseconds) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyOneRefs(milliseconds, null, DateUtils.class, "11");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        // The value is formatted as a duration, independent of the time zone, and the minute
        // field does not wrap at 60: 3,725,000 ms (62 min 5 s) prints "62:05".
        long totalSeconds = milliseconds / 1000;
        return String.format(Locale.CHINA, "%02d:%02d", totalSeconds / 60, totalSeconds % 60);
    }

    public static String formatRelativeTime(Context context, long val) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyTwoRefs(context, val, null, DateUtils.class, "24");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        if (val < 0) {
            return "";
        }
        Resources res = context.getResources();

        // Unlike formatRelativeTimeFull, no absolute value is taken; a future time gives a
        // negative difference and also shows as just now.
        long correctAbs = System.currentTimeMillis() - val;

        if (correctAbs < 60000) {
            return res.getString(R.string.just_now);
        }

        if (correctAbs < 60 * 60 * 1000) {
            int min = (int) (correctAbs / (1000 * 60));
            return res.getString(R.string.num_minute_with_suffix, min);
        } else if (correctAbs < 60 * 60 * 1000 * 12) {
            int hour = (int) (correctAbs / (1000 * 60 * 60));
            return res.getString(R.string.num_hour_with_suffix, hour);
        } else {
            // Anything 12 or more hours old, even days back, shows only its clock time, with no
            // date.
            return formatDatePattern(val, "HH:mm");
        }
    }

    /**
     * 相对日期距离。
     *
     * @param val 日期
     * @return 相对时间字符串
     */
    public static String formatRelativeTimeWithDate(Context context, long val) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyTwoRefs(context, val, null, DateUtils.class, "23");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        if (val < 0) {
            return "";
        }
        Resources res = context.getResources();

        long currentTime = System.currentTimeMillis();
        long d = currentTime - val;
        long r;

        if (d < 60 * 1000) {
            return res.getString(R.string.just_now);
        }

        long correctAbs = Math.abs(d);

        if (correctAbs < 60 * 60 * 1000) {
            r = (correctAbs / (1000 * 60));
            return res.getString(R.string.num_minute_with_suffix, (int) r);
        } else if (correctAbs < 60 * 60 * 1000 * 12) {
            r = (correctAbs / (1000 * 60 * 60));
            return res.getString(R.string.num_hour_with_suffix, (int) r);
        } else if (isToday(val)) {
            return formatDatePattern(val, "HH:mm");
        } else {
            if (isSameYear(val, currentTime)) {
                return formatDatePattern(val, "MM-dd");
            } else {
                return formatDatePattern(val, "yyyy-MM-dd");
            }
        }
    }

    /**
     * 相对日期距离。
     *
     * @param val 日期
     * @return 相对时间字符串
     */
    public static String formatRelativeTime(long val) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyOneRefs(val, null, DateUtils.class, "25");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        // Zero is rejected along with negatives, unlike the Context variants.
        if (val <= 0) {
            return "";
        }

        // There are no just-now, minute or hour labels here: today's times show as HH:mm straight
        // away.
        if (isToday(val)) {
            return formatDatePattern(val, "HH:mm");
        } else {
            // Resources are fetched from AppContextHolder.getApp only after the today check, since
            // only the yesterday label needs them.
            Resources res = AppContextHolder.getApp().getResources();
            if (isYesterday(val)) {
                return res.getString(R.string.yesterday_with_suffix, formatDatePattern(val, "HH:mm"));
            } else {
                long currentTime = System.currentTimeMillis();
                if (isSameYear(val, currentTime)) {
                    return formatDatePattern(val, "MM-dd");
                } else {
                    return formatDatePattern(val, "yyyy-MM-dd");
                }
            }
        }
    }

    /**
     * 是否同一天。
     *
     * @param timeOne 时间1
     * @param timeTwo 时间2
     * @return 一致返回：true
     */
    public static boolean isSameDay(long timeOne, long timeTwo) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyTwoRefs(timeOne, timeTwo, null, DateUtils.class, "17");
            if (patched != PatchProxyResult.class) {
                return (Boolean) patched;
            }
        }
        // Calendar.getInstance uses the default time zone, so two instants can share a day in one
        // zone and not in another; YEAR is compared too because DAY_OF_YEAR repeats every year.
        Calendar calendarOne = Calendar.getInstance();
        Calendar calendarTwo = Calendar.getInstance();
        calendarOne.setTimeInMillis(timeOne);
        calendarTwo.setTimeInMillis(timeTwo);

        return calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR)
                && calendarOne.get(Calendar.DAY_OF_YEAR) == calendarTwo.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 是否同一年。
     *
     * @param timeOne 时间1
     * @param timeTwo 时间2
     * @return 一致返回：true
     */
    public static boolean isSameYear(long timeOne, long timeTwo) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyTwoRefs(timeOne, timeTwo, null, DateUtils.class, "18");
            if (patched != PatchProxyResult.class) {
                return (Boolean) patched;
            }
        }
        Calendar calendarOne = Calendar.getInstance();
        Calendar calendarTwo = Calendar.getInstance();
        calendarOne.setTimeInMillis(timeOne);
        calendarTwo.setTimeInMillis(timeTwo);

        // Only the calendar year in the default time zone counts, so 31 December 23:59 and 1
        // January 00:00 differ.
        return calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR);
    }

    /**
     * 格式化日期
     *
     * @param timeStamp 毫秒
     * @param pattern   日期格式
     * @return 格式化后的日期字符串
     */
    public static String formatDatePattern(long timeStamp, String pattern) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyTwoRefs(timeStamp, pattern, null, DateUtils.class, "21");
            if (patched != PatchProxyResult.class) {
                return (String) patched;
            }
        }
        // A new SimpleDateFormat on each call means no instance of that mutable, unsynchronized
        // class is shared between threads; Locale.CHINA fixes the symbols, and the default time
        // zone applies.
        final SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.CHINA);
        return format.format(new Date(timeStamp));
    }

    public static boolean isYesterday(long when) {
        if (PatchProxy.isSupport(DateUtils.class)) {
            Object patched = PatchProxy.applyOneRefs(when, null, DateUtils.class, "26");
            if (patched != PatchProxyResult.class) {
                return (Boolean) patched;
            }
        }
        Calendar calendarOne = Calendar.getInstance();
        Calendar calendarTwo = Calendar.getInstance();
        calendarOne.setTimeInMillis(when);
        // The reference point is exactly 24 hours before now, then compared by calendar day: at
        // 00:30 on the 10th it falls on the 9th, so any time on the 9th matches.
        calendarTwo.setTimeInMillis(System.currentTimeMillis() - 24 * 60 * 60 * 1000);

        return calendarOne.get(Calendar.YEAR) == calendarTwo.get(Calendar.YEAR)
                && calendarOne.get(Calendar.DAY_OF_YEAR) == calendarTwo.get(Calendar.DAY_OF_YEAR);
    }

    public static int getDayOfMonth(String timeStamp) {
        Object patched = PatchProxy.applyOneRefs(timeStamp, null, DateUtils.class, "28");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        Calendar c = Calendar.getInstance();
        // Any parse failure, including a null or non-numeric string, falls back to the current
        // time instead of throwing; getMonth and getYear below use the same fallback.
        try {
            long time = Long.parseLong(timeStamp);
            Date date = new Date(time);
            c.setTime(date);
        } catch (Throwable e) {
            c.setTime(new Date());
        }

        return c.get(Calendar.DAY_OF_MONTH);
    }

    public static int getMonth(String timeStamp) {
        Object patched = PatchProxy.applyOneRefs(timeStamp, null, DateUtils.class, "29");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        Calendar c = Calendar.getInstance();
        try {
            long time = Long.parseLong(timeStamp);
            Date date = new Date(time);
            c.setTime(date);
        } catch (Throwable e) {
            c.setTime(new Date());
        }

        // Calendar.MONTH counts from 0, so adding 1 gives January as 1 and December as 12.
        return c.get(Calendar.MONTH) + 1;
    }

    public static int getYear(String timeStamp) {
        Object patched = PatchProxy.applyOneRefs(timeStamp, null, DateUtils.class, "30");
        if (patched != PatchProxyResult.class) {
            return ((Number) patched).intValue();
        }
        Calendar c = Calendar.getInstance();
        try {
            long time = Long.parseLong(timeStamp);
            Date date = new Date(time);
            c.setTime(date);
        } catch (Throwable e) {
            c.setTime(new Date());
        }

        return c.get(Calendar.YEAR);
    }

    public enum DifferenceMode {
        Second, Minute, Hour, Day,
    }
}
