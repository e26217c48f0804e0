/*
 * Produces a value of type T without declaring checked exceptions.
 */
package util.function;

public interface ValueCallable<T> {
    T call();
}
