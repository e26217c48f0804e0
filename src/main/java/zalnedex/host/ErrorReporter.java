/*
 * Sink for errors, each with a code, message, throwable and detail string.
 */
package zalnedex.host;

public interface ErrorReporter {
    void reportError(int code, String message, Throwable throwable, String detail);
}
