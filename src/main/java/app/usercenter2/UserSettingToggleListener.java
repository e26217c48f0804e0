package app.usercenter2;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.detail.ui.UserSettingFragment;

import app.toggle.ToggleListeners;

/**
 * Connects a ToggleButton to the settings fragment. ToggleListeners, not the fragment, decides
 * whether the state may change.
 */
public final class UserSettingToggleListener implements ToggleButton.OnToggleListener {
    public final UserSettingFragment fragment;

    public UserSettingToggleListener(UserSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleListeners.canToggle(this);
    }

    @Override
    public final void onToggle(boolean checked) {
        UserSettingFragment.handleToggle(this.fragment, checked);
    }
}
