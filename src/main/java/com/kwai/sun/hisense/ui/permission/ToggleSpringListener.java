/*
 * Reads spring.b() whenever the a callback runs and passes that value to
 * ToggleButton.applyProgress, so each callback redraws the toggle at that progress.
 */
package com.kwai.sun.hisense.ui.permission;

class ToggleSpringListener extends com.a.a.h {
  final ToggleButton toggleButton;

  ToggleSpringListener(ToggleButton toggleButton) {
    super();
    this.toggleButton = toggleButton;
  }

  @Override
  public void a(com.a.a.i spring) {
    double currentValue = spring.b();
    toggleButton.applyProgress(currentValue);
  }
}
