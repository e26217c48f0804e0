/*
 * Forwards each ToggleButton change to BarrageSettingActivity.onSuperExposureToggled, together
 * with the activity given at construction and the new on/off state.
 */
package app.barrage3;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.setting.BarrageSettingActivity;

public final class BarrageToggleListener implements ToggleButton.OnToggleChangeListener {
    public final BarrageSettingActivity activity;

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public boolean canToggle() {
        // Returns the interface's default answer and adds no rule of its own on whether the toggle
        // may flip.
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    public BarrageToggleListener(BarrageSettingActivity barrageSettingActivity) {
        this.activity = barrageSettingActivity;
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public final void onToggle(boolean isOn) {
        BarrageSettingActivity.onSuperExposureToggled(this.activity, isOn);
    }
}
