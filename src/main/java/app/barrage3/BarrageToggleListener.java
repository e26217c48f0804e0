package app.barrage3;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.sun.hisense.ui.setting.BarrageSettingActivity;

import toggle.ToggleDefaults;

/**
 * Bridges a barrage settings toggle to its activity. It holds a strong reference to that activity.
 */
public final class BarrageToggleListener implements ToggleButton.OnToggleChangedListener {
    public final BarrageSettingActivity activity;

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleChangedListener
    public boolean isToggleOn() {
        // Delegates to the shared default instead of keeping its own state.
        return ToggleDefaults.isToggleOn(this);
    }

    public BarrageToggleListener(BarrageSettingActivity barrageSettingActivity) {
        this.activity = barrageSettingActivity;
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleChangedListener
    public final void onToggle(boolean isOn) {
        // Static call, so the activity is passed explicitly. Each toggle change is forwarded once.
        BarrageSettingActivity.onSuperExposureToggled(this.activity, isOn);
    }
}
