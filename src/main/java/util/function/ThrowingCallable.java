/*
 * Produces a value of type T, possibly throwing exception type E.
 */
package util.function;

public interface ThrowingCallable<T, E extends Throwable> {
    T call() throws E;
}
