package app.usercenter2;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.detail.ui.UserDetailSelfFragment;

import app.toggle.ToggleListeners;

/**
 * Connects a ToggleButton to UserDetailSelfFragment.handleToggle. ToggleListeners decides whether
 * a change is allowed, and the fragment is held strongly.
 */
public final class UserDetailToggleListener implements ToggleButton.OnToggleListener {
    public final UserDetailSelfFragment fragment;

    public UserDetailToggleListener(UserDetailSelfFragment userDetailSelfFragment) {
        this.fragment = userDetailSelfFragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleListeners.canToggle(this);
    }

    @Override
    public final void onToggle(boolean checked) {
        UserDetailSelfFragment.handleToggle(this.fragment, checked);
    }
}
