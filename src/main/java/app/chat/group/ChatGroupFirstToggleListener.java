package app.chat.group;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.features.social.im.module.group.setting.ui.ChatGroupSettingFragment;

/**
 * Passes the new toggle state to the fragment's static onBandAutoNotifyToggled; whether to
 * intercept is left to the listener interface's default canToggle.
 */
public final class ChatGroupFirstToggleListener implements ToggleButton.OnToggleChangeListener {
    public final ChatGroupSettingFragment fragment;

    public ChatGroupFirstToggleListener(ChatGroupSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean canToggle() {
        return ToggleButton.OnToggleChangeListener.super.canToggle();
    }

    @Override
    public final void onToggle(boolean z) {
        ChatGroupSettingFragment.onBandAutoNotifyToggled(this.fragment, z);
    }
}
