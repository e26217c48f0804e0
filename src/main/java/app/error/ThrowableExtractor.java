/*
 * Static accessor that returns the Throwable carried by a ThrowableHolder; a null holder throws.
 */
package app.error;

public final class ThrowableExtractor {

    public static Throwable getThrowable(ThrowableHolder throwableHolder) {
        return throwableHolder.getThrowable();
    }
}
