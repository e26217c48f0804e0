package app.privacy.toggle;

import com.zalmevik.features.common.setting.ui.PrivacySettingActivity;
import com.kwai.sun.hisense.ui.view.ToggleButton;

/**
 * Bound to one activity. Each toggle is passed to onPhoneStatusToggled with its state unchanged,
 * and whether a tap may toggle is left to the listener interface's default canToggle.
 */
public final class PrivacySettingToggle12 implements ToggleButton.OnToggleChangeListener {
    public final PrivacySettingActivity activity;

    public PrivacySettingToggle12(PrivacySettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public final void onToggle(boolean z12) {
        PrivacySettingActivity.onPhoneStatusToggled(this.activity, z12);
    }
}
