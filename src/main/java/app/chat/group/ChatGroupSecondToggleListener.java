package app.chat.group;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.social.im.module.group.setting.ui.ChatGroupSettingFragment;

/**
 * Passes the new toggle state to the fragment's static onNoDisturbingToggled; whether to intercept
 * is left to the listener interface's default canToggle.
 */
public final class ChatGroupSecondToggleListener implements ToggleButton.OnToggleChangeListener {
    public final ChatGroupSettingFragment fragment;

    public ChatGroupSecondToggleListener(ChatGroupSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean z) {
        ChatGroupSettingFragment.onNoDisturbingToggled(this.fragment, z);
    }
}
