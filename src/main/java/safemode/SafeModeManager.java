package safemode;

import android.app.Application;

/**
 * Counts the app's crashes for safe mode: init puts a handler in front of the process's default
 * uncaught-exception handler that records each crash with CrashSafeModelHelper and then hands the
 * crash on to the handler that was there before.
 */
public final class SafeModeManager {

    private static final SafeModeManager INSTANCE = new SafeModeManager();

    private boolean initialized;

    private SafeModeManager() {
    }

    public static SafeModeManager getInstance() {
        return INSTANCE;
    }

    /**
     * Only the first call installs the handler.
     */
    public synchronized void init(Application application) {
        if (initialized) {
            return;
        }
        initialized = true;
        final Thread.UncaughtExceptionHandler previous = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, throwable) -> {
            try {
                CrashSafeModelHelper.INSTANCE.recordCrash();
            } catch (Throwable ignored) {
            }
            if (previous != null) {
                previous.uncaughtException(thread, throwable);
            }
        });
    }
}
