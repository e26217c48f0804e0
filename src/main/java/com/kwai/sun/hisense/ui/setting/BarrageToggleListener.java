package com.kwai.sun.hisense.ui.setting;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Shared listener for the remember-barrage switch: it forwards each new state to
 * BarrageSettingActivity and defers canToggle to ToggleDefaults.
 */
public final class BarrageToggleListener implements ToggleButton.OnToggleListener {
    public static final BarrageToggleListener INSTANCE = new BarrageToggleListener();

    @Override
    public boolean canToggle() {
        return ToggleDefaults.canToggle(this);
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public final void onToggle(boolean checked) {
        BarrageSettingActivity.onRememberBarrageToggled(checked);
    }
}
