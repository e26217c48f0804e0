/*
 * Forwards each click on the toggle to toggle(), animating only when animateOnClick is true, which
 * also notifies the listener.
 */
package com.kwai.sun.hisense.ui.permission;

import android.view.View;

class ToggleClickListener implements View.OnClickListener {
  final ToggleButton toggleButton;

  ToggleClickListener(ToggleButton toggleButton) {
    this.toggleButton = toggleButton;
  }

  @Override
  public void onClick(View p1) {
    toggleButton.toggle(toggleButton.animateOnClick);
  }
}
