/*
 * Interface exposing timing, level, tag, debug and enabled flags, plus event logging and leveled
 * diagnostic logging calls.
 */
package app.telemetry;

import diagnostics.Diagnostics;

public interface Telemetry {
    long getStartTime();

    long getTimeout();

    int getLevel();

    boolean isDebug();

    String getTag();

    void logEvent(String key, String value);

    void logFull(Diagnostics.Level level, String priority, String key, Throwable throwable);

    boolean isEnabled();
}
