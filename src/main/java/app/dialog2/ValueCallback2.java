/*
 * Single-value callback; DialogBuilder.setLayout takes one as binder for a View.
 */
package app.dialog2;

public interface ValueCallback2<T> {
  void accept(T value);
}
