package app.privacy.toggle;

import com.zalmevik.features.common.setting.ui.PrivateSenSettingActivity;
import com.zalmevik.framework.common.ui.ui.view.ToggleButton;

import toggle.ToggleDefaults;

/**
 * Bound to one activity. Each toggle is passed to handleSenMessageToggle with its state unchanged,
 * and interception is left to ToggleDefaults.
 */
public final class PrivateSenToggle1 implements ToggleButton.OnToggleListener {
    public final PrivateSenSettingActivity activity;

    public PrivateSenToggle1(PrivateSenSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public boolean interceptToggle() {
        return ToggleDefaults.interceptToggle(this);
    }

    @Override // com.zalmevik.framework.common.ui.ui.view.ToggleButton.OnToggleListener
    public final void onToggle(boolean z12) {
        PrivateSenSettingActivity.handleSenMessageToggle(this.activity, z12);
    }
}
