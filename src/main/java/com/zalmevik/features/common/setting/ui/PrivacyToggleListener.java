package com.zalmevik.features.common.setting.ui;

import com.kwai.sun.hisense.ui.view.ToggleButton;

/**
 * Shared stateless listener. Toggling forwards straight to PrivacySettingActivity's clipboard
 * handler, and the listener interface's default canToggle decides whether a tap may toggle.
 */
public final class PrivacyToggleListener implements ToggleButton.OnToggleChangeListener {
  public static final PrivacyToggleListener INSTANCE = new PrivacyToggleListener();

  @Override
  public boolean isDefaultChecked() {
    return ToggleButton.OnToggleChangeListener.super.canToggle();
  }

  @Override
  public final void onToggle(boolean checked) {
    PrivacySettingActivity.onClipboardToggled(checked);
  }
}
