package com.kwai.sun.hisense.ui.setting;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Shared listener for the preview-barrage switch: it forwards each new state to
 * BarrageSettingActivity and defers canToggle to ToggleDefaults.
 */
public final class BarrageSwitchListener implements ToggleButton.OnToggleListener {
    public static final BarrageSwitchListener INSTANCE = new BarrageSwitchListener();

    @Override
    public boolean canToggle() {
        return ToggleDefaults.canToggle(this);
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public final void onToggle(boolean checked) {
        BarrageSettingActivity.onPreviewBarrageToggled(checked);
    }
}
