/*
 * Logger2 that discards every message and reports nothing as loggable, shared through the INSTANCE
 * singleton.
 */
package logging;

import logcontext.LogContext;

public class NoOpLogger implements Logger2 {

    public static final NoOpLogger INSTANCE = new NoOpLogger();

    @Override
    public void log(LogContext logContext, String msg, Object... args) {
        // do nothing.
    }

    @Override
    public void logError(LogContext logContext, String msg) {
        // do nothing.
    }

    @Override
    public boolean isLoggable(LogContext logContext) {
        // Returning false tells callers that check isLoggable to skip logging work.
        return false;
    }
}
