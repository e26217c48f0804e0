/*
 * Single-method source that produces a value of type T on demand.
 */
package app.function;

@FunctionalInterface
public interface Supplier2<T> {
    T get();
}
