/*
 * Formats durations and dates and counts whole days between two date strings.
 */
package com.kwai.sun.hisense.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @desc: 日期、时间工具类
 */

public class TimeUtils2 {

    /**
     * @return mm:ss格式时长
     */
    public static String formatDuration(long duration) {
        // Duration is in seconds and minutes are not capped: 125 gives 02:05 and 3700 gives 61:40.
        return String.format("%02d", duration / 60) + ":" + String.format("%02d", duration % 60);
    }

    /**
     * 获取当前日期
     */
    public static String getCurrentDate() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(System.currentTimeMillis()));
    }

    /**
     * 两个date差，天为单位
     */
    public static long daysBetween(String startTime, String endTime, String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        long days = 0;
        try {
            Date begin = formatter.parse(startTime);
            Date end = formatter.parse(endTime);

            // Division truncates toward zero, so a 36-hour gap counts as 1 day and a 12-hour gap
            // either way counts as 0.
            days = (end.getTime() - begin.getTime()) / (3600 * 1000 * 24);

            // A result of 0 becomes 1, so any gap under a full day returns 1, a negative result
            // returns 0, and a parse failure also returns 0.
            if (days >= 1) {
                return days;
            } else if (days == 0) {
                return 1;
            } else {
                return 0;
            }

        } catch (ParseException e) {
            e.printStackTrace();
            return days;
        }

    }

}
