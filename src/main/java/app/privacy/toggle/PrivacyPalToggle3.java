package app.privacy.toggle;

import com.zalmevik.features.common.setting.ui.PrivacyPalSettingActivity;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Bound to one activity. Each toggle is passed to onRecoMineToggled with its state unchanged, and
 * interception is left to ToggleDefaults.
 */
public final class PrivacyPalToggle3 implements ToggleButton.OnToggleListener {
    public final PrivacyPalSettingActivity activity;

    public PrivacyPalToggle3(PrivacyPalSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public boolean interceptToggle() {
        return ToggleDefaults.interceptToggle(this);
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public final void onToggle(boolean z12) {
        PrivacyPalSettingActivity.onRecoMineToggled(this.activity, z12);
    }
}
