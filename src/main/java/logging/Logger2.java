/*
 * Logging contract taking a LogContext per call; NoOpLogger is its silent implementation.
 */
package logging;

import logcontext.LogContext;

public interface Logger2 {
    void log(LogContext logContext, String msg, Object... args);
    void logError(LogContext logContext, String msg);
    boolean isLoggable(LogContext logContext);
}
