package app.usercenter2;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.usercenter.detail.ui.UserDetailSelfFragment;

/**
 * Connects a ToggleButton to UserDetailSelfFragment.handleToggle. The interface's default canToggle decides whether
 * a change is allowed, and the fragment is held strongly.
 */
public final class UserDetailToggleListener implements ToggleButton.OnToggleChangeListener {
    public final UserDetailSelfFragment fragment;

    public UserDetailToggleListener(UserDetailSelfFragment userDetailSelfFragment) {
        this.fragment = userDetailSelfFragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean checked) {
        UserDetailSelfFragment.handleToggle(this.fragment, checked);
    }
}
