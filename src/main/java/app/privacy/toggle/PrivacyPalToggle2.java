package app.privacy.toggle;

import com.zalmevik.features.common.setting.ui.PrivacyPalSettingActivity;
import com.kwai.sun.hisense.ui.view.ToggleButton;

/**
 * Bound to one activity. Each toggle is passed to onRandomMatchToggled with its state unchanged,
 * and whether a tap may toggle is left to the listener interface's default canToggle.
 */
public final class PrivacyPalToggle2 implements ToggleButton.OnToggleChangeListener {
    public final PrivacyPalSettingActivity activity;

    public PrivacyPalToggle2(PrivacyPalSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public final void onToggle(boolean z12) {
        PrivacyPalSettingActivity.onRandomMatchToggled(this.activity, z12);
    }
}
