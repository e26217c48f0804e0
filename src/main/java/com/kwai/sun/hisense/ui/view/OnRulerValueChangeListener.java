package com.kwai.sun.hisense.ui.view;

/**
 * Called on every scroll step and every snap, so the same value can repeat.
 */
public interface OnRulerValueChangeListener {
  /**
   * Notify listener to listen on ruler's value change.
   *
   * @param currentValue The changed value
   */
  void onValueChanged(float currentValue);
}
