package app.chat.group;

import com.zalmevik.framework.common.ui.ui.view.ToggleButton;
import com.kwai.hisense.features.social.im.module.group.setting.ui.ChatGroupSettingFragment;

import app.toggle.ToggleDefaults;

/**
 * Passes the new toggle state to the fragment's static onNoDisturbingToggled; whether to intercept
 * is left to ToggleDefaults.
 */
public final class ChatGroupSecondToggleListener implements ToggleButton.OnToggleListener {
    public final ChatGroupSettingFragment fragment;

    public ChatGroupSecondToggleListener(ChatGroupSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean interceptToggle() {
        return ToggleDefaults.interceptToggle(this);
    }

    @Override
    public final void onToggle(boolean z) {
        ChatGroupSettingFragment.onNoDisturbingToggled(this.fragment, z);
    }
}
