/*
 * Holds app-wide constants and mutable settings as static fields behind a singleton INSTANCE. The
 * recording limits and status codes are compile-time constants; interval, timeout and scale start
 * at 1000, 20000 and 1.5 in the static initializer and change only through the instance setters,
 * which write the static fields. Every caller therefore sees the last value set, from any instance
 * or thread.
 */
package config2;

import org.jetbrains.annotations.NotNull;

public final class AppConfig {

    @NotNull
    public static final AppConfig INSTANCE = new AppConfig();

    /** Longest voice barrage, in ms: the record view model stops the recording at this plus 500 ms. */
    public static final long MAX_RECORD_DURATION_MS = 30000L;

    /** Shortest voice barrage, in ms: a shorter recording is dropped as too short. */
    public static final long MIN_RECORD_DURATION_MS = 1000L;

    /**
     * Static getters return the final constants, so the two duration limits cannot be changed at
     * runtime.
     */
    public static long getMaxRecordDuration() {
        return MAX_RECORD_DURATION_MS;
    }

    public static long getMinRecordDuration() {
        return MIN_RECORD_DURATION_MS;
    }

    /**
     * No initializer assigns mode, so it holds the int default 0 until setMode is called.
     */
    public static int mode;

    public static long interval;

    public static long timeout;

    public static float scale;

    /**
     * Three status values 0 to 2; code that compares against them should use these names rather
     * than the literals.
     */
    public static final int STATUS_IDLE = 0;

    public static final int STATUS_PLAYING = 1;

    public static final int STATUS_PAUSED = 2;


    public static final int CODE_10 = 10;
    public static final int CODE_11 = 11;
    public static final int CODE_12 = 12;
    public static final int CODE_13 = 13;
    public static final int CODE_14 = 14;

    public static final int TIMEOUT_MS = 1000;
    public static final int THRESHOLD_MS = 600;
    public static final int MAX_RETRY = 20;
    public static final int DELAY_MS = 500;

    static {
        // The static block runs once when the class initializes, before INSTANCE can be used, so
        // setter calls always overwrite these starting values rather than being overwritten by
        // them.
        interval = 1000L;
        timeout = 20000L;
        scale = 1.5f;
    }

    public final float getScale() {
        return scale;
    }

    public final long getTimeout() {
        return timeout;
    }

    public final long getInterval() {
        return interval;
    }

    public final void setMode(int mode) {
        AppConfig.mode = mode;
    }

    public final void setScale(float scale) {
        AppConfig.scale = scale;
    }

    public final void setTimeout(long timeout) {
        AppConfig.timeout = timeout;
    }

    public final void setInterval(long interval) {
        AppConfig.interval = interval;
    }
}
