/*
 * Formats times for display: durations as clock text, epoch-millisecond times as relative phrases
 * or short dates, and date parts taken from millisecond strings. The relative formatters step
 * through tiers in order: just now, minutes, hours, today, yesterday, this year and older. They
 * use Calendar in the default time zone plus the inherited isToday(long). Patterns go through a
 * fresh SimpleDateFormat on each call.
 */
package com.kwai.sun.hisense.util.util;

import android.content.Context;
import android.content.res.Resources;

import app.util6.AppContextHolder;
import com.kwai.sun.hisense.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils extends android.text.format.DateUtils {
    public static String formatDuration(long duration) {
        // Milliseconds are truncated to whole seconds. For example, 3,725,000 ms gives 3725 s,
        // which is 1 h, 2 min and 5 s, so "1:02:05"; 65,000 ms gives "01:05" with no hour field.
        long totalSeconds = duration / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.CHINA, "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.CHINA, "%02d:%02d", minutes, seconds);
    }

    /** 两个时间是不是同一年 */
    public static boolean isSameYear(long time1, long time2) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(time1);
        cal2.setTimeInMillis(time2);

        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
    }

    /**
     * 格式化显示日期
     */
    public static String formatDate(long dateTime, String pattern) {
        // A new formatter is made on each call because SimpleDateFormat keeps mutable state and is
        // not thread-safe.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern,Locale.CHINA);
        return sdf.format(new Date(dateTime));
    }


    /** 获取相对时间的文本 */
    public static String getRelativeTimeSpan(Context context, long time) {
        // Negative times give an empty string, while zero is formatted normally.
        if (time < 0) {
            return "";
        }

        Resources resources = context.getResources();
        long now = System.currentTimeMillis();
        long diff = now - time;

        // A future time makes diff negative, so it also lands here and shows as just now.
        if (diff < 60 * 1000) {
            return resources.getString(R.string.just_now);
        }
        diff = Math.abs(diff);

        if (diff < 60 * 60 * 1000) {
            // 1小时内
            return resources.getString(R.string.num_minute_with_suffix, (int) (diff / (60 * 1000)));
        }

        // For example, 90 minutes ago is 5,400,000 ms, which is past the one-hour limit, and
        // 5,400,000 / 3,600,000 truncates to 1 hour.
        if (diff < 12 * 60 * 60 * 1000) {
            // 12小时内，用 x 小时前
            return resources.getString(R.string.num_hour_with_suffix, (int) (diff / (60 * 60 * 1000)));
        }


        // From 12 hours back, a time still on today's date shows as HH:mm. A time on yesterday's
        // date puts HH:mm into the yesterday string.
        final boolean isToday = isToday(time);
        if(isToday) return formatDate(time,"HH:mm");

        final boolean isYesterday = isYesterday(time);
        if(isYesterday){
            return resources.getString(R.string.yesterday_with_suffix,formatDate(time,"HH:mm"));
        }

        // Older times show month and day when they fall in the current year, and the full date
        // otherwise.
        final boolean isSameYear = isSameYear(time,now);
        if (isSameYear)
            return formatDate(time,"MM-dd");

        return formatDate(time,"yyyy-MM-dd");
    }

    /** 获取短时间的相对时间，比如刚刚，2分钟前，3小时前，8:23 */
    public static String getShortRelativeTime(Context context, long time) {
        if (time < 0) {
            return "";
        }

        Resources resources = context.getResources();
        long now = System.currentTimeMillis();
        long diff = now - time;

        if (diff < 60 * 1000) {
            return resources.getString(R.string.just_now);
        }
        diff = Math.abs(diff);

        if (diff < 60 * 60 * 1000) {
            // 1小时内
            return resources.getString(R.string.num_minute_with_suffix, (int) (diff / (60 * 1000)));
        }

        if (diff < 12 * 60 * 60 * 1000) {
            // 12小时内，用 x 小时前
            return resources.getString(R.string.num_hour_with_suffix, (int) (diff / (60 * 60 * 1000)));
        }

        // Anything 12 hours old or more shows only HH:mm, with no date, even when it is days back.
        return formatDate(time,"HH:mm");
    }



    public static String getSmartDateText(long time) {
        // Zero and negative times give an empty string here, whereas the other formatters accept
        // zero.
        if (time <= 0) {
            return "";
        }
        final boolean isToday = isToday(time);
        if(isToday) return formatDate(time,"HH:mm");

        // Resources come from AppContextHolder, since no Context is passed in.
        Resources res = AppContextHolder.getContext().getResources();
        final boolean isYesterday = isYesterday(time);
        if(isYesterday){
            return res.getString(R.string.yesterday_with_suffix,formatDate(time,"HH:mm"));
        }

        final boolean isSameYear = isSameYear(time,System.currentTimeMillis());
        if (isSameYear)
            return formatDate(time,"MM-dd");

        return formatDate(time,"yyyy-MM-dd");
    }


    /** 是不是昨天 */
    public static boolean isYesterday(long time) {
        Calendar cal1 = Calendar.getInstance();
        Calendar cal2 = Calendar.getInstance();
        cal1.setTimeInMillis(time);
        // Yesterday is the calendar day of this moment minus 24 hours, and both the year and the
        // day-of-year must match it.
        cal2.setTimeInMillis(System.currentTimeMillis() - 1000 * 60 * 60 * 24);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameDay = cal1.get(Calendar.DAY_OF_YEAR) == cal2.get(Calendar.DAY_OF_YEAR);

        return isSameYear && isSameDay;
    }

    /** 一个月中的几号 */
    public static int getDayOfMonth(String time) {
        Calendar cal = Calendar.getInstance();
        try {
            // time must be epoch milliseconds written as decimal text. Null or non-numeric text
            // falls back to the current date instead of throwing.
            cal.setTime(new Date(Long.parseLong(time)));
        } catch (Throwable t) {
            cal.setTime(new Date());
        }
        return cal.get(Calendar.DAY_OF_MONTH);
    }

    /** 一年中的几月 */
    public static int getMonth(String time) {
        Calendar cal = Calendar.getInstance();
        try {
            // Unparsable text yields the current month, the same fallback as getDayOfMonth.
            cal.setTime(new Date(Long.parseLong(time)));
        } catch (Throwable t) {
            cal.setTime(new Date());
        }
        // 日历的月份从 1 开始，但是 Calendar 类把月份从 0 开始，所以需要加 1
        return 1 + cal.get(Calendar.MONTH);
    }

    /** 获取year */
    public static int getYear(String time) {
        Calendar cal = Calendar.getInstance();
        try {
            // Unparsable text yields the current year.
            cal.setTime(new Date(Long.parseLong(time)));
        } catch (Throwable t) {
            cal.setTime(new Date());
        }
        return cal.get(Calendar.YEAR);
    }

    /** Whether time, written in pattern, falls on today; text that does not parse is not today. */
    public static boolean isToday(String pattern, String time) {
        try {
            // An invalid pattern throws IllegalArgumentException, which is not caught here.
            return isToday(new SimpleDateFormat(pattern, Locale.US).parse(time).getTime());
        } catch (java.text.ParseException e) {
            return false;
        }
    }

    public enum DifferenceMode {
        /**
         * 秒
         */
        Second,
        /**
         * 分钟
         */
        Minute,
        /**
         * 小时
         */
        Hour,
        /**
         * 天
         */
        Day
    }
}
