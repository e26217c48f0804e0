/*
 * Callback that switchHost calls on every run once its list exists, including runs where the host
 * stays the same.
 */
package com.kwai.sun.hisense.ui.detail.player;

public interface HostSwitchListener {

  void onHostSwitch();
}
