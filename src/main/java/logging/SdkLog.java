package logging;

import android.util.Log;

/**
 * The camera vendor code's log: Logger.debug and Logger.error go to the Android log under the
 * caller's tag.
 */
public final class SdkLog {
    private SdkLog() {
    }

    public static final class Logger {
        private Logger() {
        }

        public static void debug(String tag, String message) {
            Log.d(tag, message);
        }

        public static void error(String tag, String message) {
            Log.e(tag, message);
        }
    }
}
