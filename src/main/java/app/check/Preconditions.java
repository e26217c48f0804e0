/*
 * Delegates to Objects.requireNonNull, returning the argument or throwing NullPointerException
 * with msg.
 */
package app.check;

import java.util.Objects;

public final class Preconditions {
    public static <T> T requireNonNull(final T obj, final String msg) {
        return Objects.requireNonNull(obj, msg);
    }
}
