/*
 * Formats millisecond durations and timestamps as text and converts milliseconds to rounded
 * seconds. formatDuration builds its text through appendTwoDigits, and formatDate delegates to
 * formatDateOrDefault with no default. Every method first lets PatchProxy supply a replacement
 * result; most check isSupport before doing so, while toSeconds calls the proxy directly.
 */
package app.progress;

import android.text.format.Time;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;

public class TimeFormatter {

    public static final String ZERO_STRING = "0";
    public static final String DATE_PATTERN = "yyyy-MM-dd";
    public static Time sharedTime;
    public static long lastMillis;

    public static final long ONE_SECOND_S = 1;
    public static final long ONE_MINUTE_S = ONE_SECOND_S * 60;
    public static final long ONE_HOUR_S = ONE_MINUTE_S * 60;
    public static final long ONE_DAY_S = ONE_HOUR_S * 24;
    public static final long ONE_WEEK_S = ONE_DAY_S * 7;
    /**
     * Month and year are fixed lengths of 30 and 365 days and take no account of the calendar.
     */
    public static final long ONE_MONTH_S = ONE_DAY_S * 30;
    public static final long ONE_YEAR_S = ONE_DAY_S * 365;

    public static final long ONE_SECOND_MS = ONE_SECOND_S * 1000;
    public static final long ONE_MINUTE_MS = ONE_MINUTE_S * 1000;
    public static final long ONE_HOUR_MS = ONE_HOUR_S * 1000;
    public static final long ONE_DAY_MS = ONE_DAY_S * 1000;
    public static final long ONE_WEEK_MS = ONE_WEEK_S * 1000;

    public static final int HOURS_PER_DAY = 24;
    public static final int DAYS_PER_WEEK = 7;

    public TimeFormatter() {
    }

    public static void appendTwoDigits(StringBuilder stringBuilder, int num) {
        // When patching is supported and the patch reports that it handled the call, nothing is
        // appended.
        if (PatchProxy.isSupport(TimeFormatter.class) && PatchProxy.applyVoidTwoRefs(stringBuilder, num, null, TimeFormatter.class, "11")) {
            return;
        }
        // Pads only single digits: 7 becomes "07", while 123 is appended as "123".
        if (num < 10) {
            stringBuilder.append("0");
        }

        stringBuilder.append(num);
    }

    public static String formatMinutesSeconds(long durationMs) {
        if (PatchProxy.isSupport(TimeFormatter.class)) {
            Object result = PatchProxy.applyOneRefs(durationMs, null, TimeFormatter.class, "3");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        int totalSeconds = (int) (durationMs / 1000);
        int seconds = totalSeconds % 60;
        int minutes = totalSeconds / 60;
        // Minutes are not wrapped into hours: 125,000 ms gives "02:05", and 3,725,000 ms is 3725
        // s, giving "62:05".
        return String.format("%s:%s", new Object[]{minutes < 10?"0" + minutes:minutes + "", seconds < 10?"0" + seconds:seconds + ""});
    }

    public static String formatDate(long millis, String pattern) {
        if (PatchProxy.isSupport(TimeFormatter.class)) {
            Object result = PatchProxy.applyTwoRefs(millis, pattern, null, TimeFormatter.class, "7");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        return formatDateOrDefault(millis, pattern, null);
    }

    public static String formatDateOrDefault(long millis, String pattern, String defaultVal) {
        if (PatchProxy.isSupport(TimeFormatter.class)) {
            Object result = PatchProxy.applyThreeRefs(millis, pattern, defaultVal, null, TimeFormatter.class, "6");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        String ERR = "pattern err";

        // Zero millis counts as no date: a non-empty defaultVal is returned, otherwise "date err",
        // which is always the outcome when the call comes through formatDate.
        if (millis == 0) {
            if (defaultVal != null && defaultVal.length() > 0) {
                return defaultVal;
            }
            return "date err";
        }

        try {
            String ret = new SimpleDateFormat(pattern).format(millis);
            // The output must be as long as the pattern and differ from it; a pattern with no
            // letters formats to itself and yields ERR, as does one like "MMMM" whose text length
            // differs.
            if (ret.length() == pattern.length()) {
                return ret.equals(pattern) ? ERR : ret;
            }
            return ERR;
        } catch (Exception e) {
            // A null or invalid pattern makes the SimpleDateFormat constructor throw, and that is
            // also reported as ERR.
            return ERR;
        }
    }

    public static String formatDuration(long durationMs) {
        if (PatchProxy.isSupport(TimeFormatter.class)) {
            Object result = PatchProxy.applyOneRefs(durationMs, null, TimeFormatter.class, "10");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }

        int duration = (int) (durationMs / 1000);
        int h = duration / 3600;
        // Example: 3,725,000 ms is 3725 s, so h = 1, m = (3725 - 3600) / 60 = 2 and s = 5, giving
        // "01:02:05".
        int m = (duration - h * 3600) / 60;
        int s = duration - h * 3600 - m * 60;
        StringBuilder durationBuilder = new StringBuilder();
        // Hours appear only when nonzero, so 65,000 ms gives "01:05" with no leading "00:".
        if (h > 0) {
            appendTwoDigits(durationBuilder, h);
            durationBuilder.append(":");
        }

        appendTwoDigits(durationBuilder, m);
        durationBuilder.append(":");
        appendTwoDigits(durationBuilder, s);
        return durationBuilder.toString();
    }


    /**
     * 毫秒转秒，保留三位小数，4舍5入
     */
    public static double toSeconds(Long milliseconds) {
        Object result = PatchProxy.applyOneRefs(milliseconds, null, TimeFormatter.class, "22");
        if (result != PatchProxyResult.class) {
            return ((Number) result).doubleValue();
        }

        // A null argument throws NullPointerException on unboxing.
        double seconds = milliseconds * 1.0 / 1000;
        // BigDecimal(double) keeps the exact binary value, and rounding to three places trims any
        // representation noise: 1001 ms gives 1.001.
        BigDecimal e1 = new BigDecimal(seconds);//保留三位小数，4舍5入
        return e1.setScale(3, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

}
