/*
 * Callback for a changed setting; SwitchManager.observe passes it on to SwitchDelegate.subscribe.
 */
package app.braveto;

public interface ChangeListener<T> {
  void onChanged(T value);
}
