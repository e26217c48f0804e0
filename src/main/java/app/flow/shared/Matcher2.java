/*
 * Abstract base declaring a boolean test on a value and a method returning a Continuation array
 * for a value.
 */
package app.flow.shared;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;

public abstract class  Matcher2<T> {
    public abstract boolean matches(T value);
    @NotNull
    public abstract Continuation[] collectPending(Object value);
}
