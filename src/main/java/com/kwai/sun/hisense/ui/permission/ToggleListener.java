/*
 * Callback that receives the new state after ToggleButton.toggle flips it; setOn and setOff never
 * call it.
 */
package com.kwai.sun.hisense.ui.permission;

public interface ToggleListener {
  void onToggled(boolean on);
}
