/*
 * Static helpers for count and digit formatting, null-safe list checks, toasts, foreground
 * detection, keyboard control, file URIs and query strings. The toast helpers go through the
 * shared `Toast` and `Handler` from `AppGlobals`, so `AppGlobals.init` must have run first.
 */
package com.kwai.sun.hisense.util;

import android.annotation.SuppressLint;
import android.app.ActivityManager;
import android.app.ActivityManager.RunningAppProcessInfo;
import android.content.Context;
import android.net.Uri;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

public class GeneralUtil {

    /**
     * Negative counts give "0", counts below 10000 are printed as-is, and larger ones are divided
     * by 10000 with one decimal and a "w" suffix: 123456 gives "12.3w" and 99999 rounds to
     * "10.0w". The default locale picks the decimal separator.
     */
    @SuppressLint("DefaultLocale")
    public static String formatCount(long count) {
        String s;
        if (count < 0) {
            s = "0";
        } else if (count < 10000) {
            s = String.valueOf(count);
        } else {
            s = String.format("%.1fw", (count / 10000f));
        }
        return s;
    }

    /**
     * For example 7 gives "07" and 12 gives "12".
     */
    public static String formatTwoDigits(int digit) {
        return digit < 10 ? "0" + digit : "" + digit;
    }

    public static boolean isListEmpty(List<?> list) {
        return list == null ? true : list.isEmpty();
    }

    public static void showToast(final CharSequence text) {
        showToastWithDuration(text, false, true);
    }
    
    /**
     * When `cool` is false nothing is shown. Otherwise the text and duration are set on the shared
     * toast inside a runnable posted to the main handler, so it can be called from any thread. A
     * later call overwrites the text of a toast that is still visible.
     */
    public static void showToastWithDuration(final CharSequence text, final boolean longDuration, final boolean cool) {
        if (cool) {
            Runnable r = () -> {
                AppGlobals.getToast().setText(text);
                AppGlobals.getToast().setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                AppGlobals.getToast().show();
            };
            AppGlobals.getHandler().post(r);
        }
    }
    
    public static void showToastRes(final int resId) {
        showToastResWithDuration(resId, false, true);
    }
    
    /**
     * Same as `showToastWithDuration`, but takes a string resource id, which is passed to
     * `setText(int)`.
     */
    public static void showToastResWithDuration(final int resId, final boolean longDuration, final boolean cool) {

        if (cool) {
            Runnable r = () -> {
                AppGlobals.getToast().setText(resId);
                AppGlobals.getToast().setDuration(longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT);
                AppGlobals.getToast().show();
            };
            AppGlobals.getHandler().post(r);
        }
    }

    /**
     * True only if a running process named exactly like the package has `IMPORTANCE_FOREGROUND`;
     * processes with other names such as ":remote" are ignored, and a null process list gives
     * false.
     */
    public static boolean isAppInForeground(Context context) {
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<RunningAppProcessInfo> appProcessInfos = am.getRunningAppProcesses();
        if (appProcessInfos == null) {
            return false;
        }
        for (RunningAppProcessInfo appProcessInfo : appProcessInfos) {
            if (appProcessInfo.processName.equals(packageName)
                && appProcessInfo.importance == RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }
        return false;
    }

    /**
     * A null view is ignored.
     */
    public static void hideKeyboard(View view) {
        if (view != null) {
            Context context = view.getContext();
            InputMethodManager imm =
                    (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void showKeyboard(View view) {
        Context context = view.getContext();
        InputMethodManager imm =
                (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }

    public static Uri getFileUri(String path) {
        return Uri.parse("file://" + path);
    }

    /**
     * Joins entries as key=value in the map's iteration order, with null values written as "null".
     * For example {a=1, b=x y} with "&" and encode=true gives "a=1&b=x+y". A null or empty map
     * gives "".
     */
    public static String buildQueryString(Map<String, String> params, String delimiter,
            boolean encode) {
        String ret = "";
        if (params != null && !params.isEmpty()) {
            String charset = "utf-8";
            try {
                StringBuilder builder = new StringBuilder();
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    if (encode) {
                        builder.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                                .append(URLEncoder.encode(String.valueOf(entry.getValue()), charset));
                    } else {
                        builder.append(entry.getKey()).append('=')
                                .append(String.valueOf(entry.getValue()));
                    }
                    builder.append(delimiter);
                }
                // Removes the delimiter appended after the last entry.
                builder.setLength(builder.length() - delimiter.length());
                ret = builder.toString();
            } catch (UnsupportedEncodingException ex) {
                // UTF-8 is a charset every Java platform must support, so this only turns the
                // checked exception into an unchecked one.
                throw new RuntimeException("Encoding not supported: " + charset, ex);
            }
        }
        return ret;
    }

}
