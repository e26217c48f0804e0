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
}
