/*
 * Two-argument callback with no result; DialogParams.viewBinder uses it with a DialogInterface and
 * a View.
 */
package app.dialog2;

public interface BiCallback<R, T> {
  void accept(R r, T t);
}
