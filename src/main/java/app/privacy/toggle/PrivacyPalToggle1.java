package app.privacy.toggle;

import com.zalmevik.features.common.setting.ui.PrivacyPalSettingActivity;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Bound to one activity. Each toggle is passed to onRecoFansToggled with its state unchanged, and
 * interception is left to ToggleDefaults.
 */
public final class PrivacyPalToggle1 implements ToggleButton.OnToggleListener {
    public final PrivacyPalSettingActivity activity;

    public PrivacyPalToggle1(PrivacyPalSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public boolean interceptToggle() {
        return ToggleDefaults.interceptToggle(this);
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public final void onToggle(boolean z12) {
        PrivacyPalSettingActivity.onRecoFansToggled(this.activity, z12);
    }
}
