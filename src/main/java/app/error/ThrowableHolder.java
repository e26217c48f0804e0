/*
 * Abstract base for objects that carry a Throwable, which ThrowableExtractor.getThrowable reads.
 */
package app.error;

public abstract class ThrowableHolder {

    public abstract Throwable getThrowable();
}
