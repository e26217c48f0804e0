package app.privacy.toggle;

import com.zalmevik.features.common.setting.ui.PrivacySettingActivity;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Bound to one activity. Each toggle is passed to onRoomLabelToggled with its state unchanged, and
 * interception is left to ToggleDefaults.
 */
public final class PrivacySettingToggle3 implements ToggleButton.OnToggleListener {
    public final PrivacySettingActivity activity;

    public PrivacySettingToggle3(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public boolean interceptToggle() {
        return ToggleDefaults.interceptToggle(this);
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public final void onToggle(boolean z12) {
        PrivacySettingActivity.onRoomLabelToggled(this.activity, z12);
    }
}
