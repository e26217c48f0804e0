package com.dtf.face.log;

import android.util.Log;

/**
 * Stand-in for the face-verification SDK's event recorder (outside code no registry serves): it
 * writes each recorded exception and event to the Android log instead of the SDK's upload queue.
 */
public class RecordService {
    private static final String TAG = "RecordService";
    private static final RecordService INSTANCE = new RecordService();

    public static RecordService getInstance() {
        return INSTANCE;
    }

    public static String getStackTraceString(Throwable th) {
        return Log.getStackTraceString(th);
    }

    public void recordException(Throwable th) {
        Log.w(TAG, "exception", th);
    }

    /** level, then the event name and key/value strings as the caller lists them. */
    public void recordEvent(int level, String... values) {
        Log.println(level >= 4 ? Log.WARN : Log.INFO, TAG, String.join(" ", values));
    }
}
