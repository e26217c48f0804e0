/*
 * Single-method callback that consumes one value and returns nothing.
 */
package app.function;

@FunctionalInterface
public interface Consumer2<T> {
    void accept(T value);
}
