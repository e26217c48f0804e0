package app.usercenter2;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.detail.ui.UserSettingFragment;

/**
 * Works like the toggle listener but routes to handleSwitch. The interface's default canToggle decides whether the
 * switch may change.
 */
public final class UserSettingSwitchListener implements ToggleButton.OnToggleChangeListener {
    public final UserSettingFragment fragment;

    public UserSettingSwitchListener(UserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean checked) {
        UserSettingFragment.handleSwitch(this.fragment, checked);
    }
}
