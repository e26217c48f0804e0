/*
 * Thin wrappers over android.util.Log at error and info level. The format variants turn each {}
 * placeholder into %s and fill it from the arguments using the English locale.
 */
package com.huawei.multimedia.audiokit.log;

import android.util.Log;

import java.util.IllegalFormatException;
import java.util.Locale;
import java.util.regex.PatternSyntaxException;

public class AudioKitLog {
    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    /**
     * A null message is dropped without logging anything.
     */
    public static <T> void logErrorFormat(String tag, String msg, T... obj) {
        if (msg != null) {
            Log.e(tag, formatMessage(msg, obj));
        }
    }

    public static void logInfo(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static <T> void logInfoFormat(String tag, String msg, T... obj) {
        if (msg != null) {
            Log.i(tag, formatMessage(msg, obj));
        }
    }

    /**
     * For example, "id {} size {}" with (7, 3) becomes "id 7 size 3". Extra arguments are ignored,
     * while too few arguments or a stray % make String.format throw, and that case logs "log
     * message error : " followed by the exception message.
     */
    private static <T> String formatMessage(String s, T[] obj) {
        try {
            return String.format(Locale.ENGLISH, s.replaceAll("\\{\\}", "%s"), obj);
        } catch (PatternSyntaxException | IllegalFormatException e) {
            return "log message error : " + e.getMessage();
        }
    }
}
