package app.usercenter2;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.detail.ui.UserSettingFragment;

import app.toggle.ToggleListeners;

/**
 * Works like the toggle listener but routes to handleSwitch. ToggleListeners decides whether the
 * switch may change.
 */
public final class UserSettingSwitchListener implements ToggleButton.OnToggleListener {
    public final UserSettingFragment fragment;

    public UserSettingSwitchListener(UserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleListeners.canToggle(this);
    }

    @Override
    public final void onToggle(boolean checked) {
        UserSettingFragment.handleSwitch(this.fragment, checked);
    }
}
