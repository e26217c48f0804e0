// Stand-in for the outside biometric (face verification) SDK's logger: writes to logcat.
package biometric;

import android.util.Log;

public final class BiometricLogger {
    private static final String TAG = "Biometric";

    private BiometricLogger() {
    }

    public static void log(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void logError(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void warn(String message, Object about) {
        Log.w(TAG, message + " " + about);
    }

    public static void error(String message, Throwable throwable) {
        Log.e(TAG, String.valueOf(message), throwable);
    }

    /** An unexpected end of the session, logged with the session's listener. */
    public static void logAndNotify(String message, Object listener) {
        Log.w(TAG, message + " " + listener);
    }

    /** A caught exception of the SDK. */
    public static void reportException(Throwable throwable) {
        Log.e(TAG, "caught", throwable);
    }
}
