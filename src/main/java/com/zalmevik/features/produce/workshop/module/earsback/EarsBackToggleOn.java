/*
 * Singleton toggle listener that keeps the default canToggle answer and forwards each new toggle
 * state to EarsBackSettingActivity.setEmulatorSupport.
 */
package com.zalmevik.features.produce.workshop.module.earsback;

import com.kwai.sun.hisense.ui.view.ToggleButton;

public final class EarsBackToggleOn implements ToggleButton.OnToggleChangeListener {
    public static final EarsBackToggleOn INSTANCE = new EarsBackToggleOn();
    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }
    @Override
    public final void onToggle(boolean z) {
        EarsBackSettingActivity.setEmulatorSupport(z);
    }
}
