package com.zalmevik.features.common.setting.ui;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Shared stateless listener. Toggling forwards straight to PrivacySettingActivity's clipboard
 * handler, and the default state comes from ToggleDefaults.
 */
public final class PrivacyToggleListener implements ToggleButton.OnToggleListener {
  public static final PrivacyToggleListener INSTANCE = new PrivacyToggleListener();

  @Override
  public boolean isDefaultChecked() {
    return ToggleDefaults.defaultChecked(this);
  }

  @Override
  public final void onToggle(boolean checked) {
    PrivacySettingActivity.onClipboardToggled(checked);
  }
}
