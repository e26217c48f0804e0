package com.kwai.imsdk.internal.utils;

import android.util.Log;

import java.util.Collection;

/**
 * Stand-in for the IM SDK's diagnostic logger (part of the in-process IM SDK stand-in): writes a
 * labelled list or value to Logcat.
 */
public final class BugFixLogUtils {

    private static final String TAG = "KwaiIM-BugFix";

    private BugFixLogUtils() {
    }

    public static void logList(String label, Collection<?> list) {
        Log.d(TAG, label + " size=" + (list == null ? 0 : list.size()) + " " + list);
    }

    public static void log(String label, Object value) {
        Log.d(TAG, label + " " + value);
    }
}
