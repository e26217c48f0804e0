package app.privacy.toggle;

import com.zalmevik.features.common.setting.ui.PrivateSenSettingActivity;
import com.kwai.sun.hisense.ui.view.ToggleButton;

/**
 * Bound to one activity. Each toggle is passed to handleSenMessageToggle with its state unchanged,
 * and whether a tap may toggle is left to the listener interface's default canToggle.
 */
public final class PrivateSenToggle1 implements ToggleButton.OnToggleChangeListener {
    public final PrivateSenSettingActivity activity;

    public PrivateSenToggle1(PrivateSenSettingActivity activity) {
        this.activity = activity;
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override // com.kwai.sun.hisense.ui.view.ToggleButton.OnToggleChangeListener
    public final void onToggle(boolean z12) {
        PrivateSenSettingActivity.handleSenMessageToggle(this.activity, z12);
    }
}
