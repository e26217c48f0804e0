package com.kwai.sun.hisense.ui.setting;

import com.kwai.sun.hisense.ui.view.ToggleButton;

/**
 * Shared listener for the remember-barrage switch: it forwards each new state to
 * BarrageSettingActivity and keeps the listener interface's default canToggle.
 */
public final class BarrageToggleListener implements ToggleButton.OnToggleChangeListener {
    public static final BarrageToggleListener INSTANCE = new BarrageToggleListener();

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public final void onToggle(boolean checked) {
        BarrageSettingActivity.onRememberBarrageToggled(checked);
    }
}
