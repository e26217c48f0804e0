/*
 * Defines a single-method conversion from a value of type T to M.
 */
package ui.builder;

public interface Converter2<T, M> {
  M convert(T arg);
}
