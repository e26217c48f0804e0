package com.zalmevik.features.produce.workshop.module.earsback;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Stateless shared listener. Despite the class name, z is passed through unchanged for both on and
 * off.
 */
public final class EarsBackToggleOff implements ToggleButton.OnToggleListener {
    public static final EarsBackToggleOff INSTANCE = new EarsBackToggleOff();
    @Override
    public boolean canToggle() {
        return ToggleDefaults.canToggle(this);
    }
    @Override
    public final void onToggle(boolean z) {
        EarsBackSettingActivity.setVentorSupport(z);
    }
}
