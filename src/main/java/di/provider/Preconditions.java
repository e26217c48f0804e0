/*
 * Null-check helpers: both requireNonNull variants throw NullPointerException and otherwise return
 * the argument for chaining; checkSet throws IllegalStateException naming tClass's canonical name
 * and returns nothing.
 */
package di.provider;

import java.util.Objects;

public final class Preconditions {
    public static <T> T requireNonNull(T instance) {
        Objects.requireNonNull(instance);
        return instance;
    }

    public static <T> void checkSet(T instance,Class<T> tClass) {
        if (instance == null) {
            throw new IllegalStateException(tClass.getCanonicalName() + " must be set");
        }
    }

    public static  <T> T requireNonNullWithMessage(T instance, String message) {
        Objects.requireNonNull(instance, message);
        return instance;
    }
}
