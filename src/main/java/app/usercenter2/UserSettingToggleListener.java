package app.usercenter2;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.detail.ui.UserSettingFragment;

/**
 * Connects a ToggleButton to the settings fragment. The interface's default canToggle, not the fragment, decides
 * whether the state may change.
 */
public final class UserSettingToggleListener implements ToggleButton.OnToggleChangeListener {
    public final UserSettingFragment fragment;

    public UserSettingToggleListener(UserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean checked) {
        UserSettingFragment.handleToggle(this.fragment, checked);
    }
}
