/*
 * Formats epoch-millisecond timestamps as "yyyy-MM-dd HH:mm:ss" text. formatTime gets its
 * formatter from getDateFormat, which keeps one SimpleDateFormat per thread in formatterCache.
 * Each method first asks PatchProxy, and it returns that answer whenever it differs from the
 * PatchProxyResult.class sentinel.
 */
package app.common;

import android.annotation.SuppressLint;

import com.kwai.robust.PatchProxy;
import com.kwai.robust.PatchProxyResult;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils2 {

    /**
     * Holds one formatter per thread because a SimpleDateFormat keeps mutable state during
     * formatting; getDateFormat fills it lazily.
     */
    public static final ThreadLocal<DateFormat> formatterCache = new ThreadLocal<>();

    public static String formatTime(long timestamp) {
        if (PatchProxy.isSupport(DateUtils2.class)) {
            Object result = PatchProxy.applyOneRefs(timestamp, null, DateUtils2.class, "2");
            if (result != PatchProxyResult.class) {
                return (String) result;
            }
        }
        // The pattern uses the default time zone, so a timestamp of 0 reads 1970-01-01 00:00:00
        // only under UTC.
        return getDateFormat().format(new Date(timestamp));
    }

    @SuppressLint("SimpleDateFormat")
    public static DateFormat getDateFormat() {
        Object result = PatchProxy.apply(null, null, DateUtils2.class, "1");
        if (result != PatchProxyResult.class) {
            return (DateFormat) result;
        }
        DateFormat formatter = formatterCache.get();
        // A thread's first call creates the formatter, and every later call on that thread reuses
        // it.
        if (formatter == null) {
            formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            formatterCache.set(formatter);
        }
        return formatter;
    }

}
