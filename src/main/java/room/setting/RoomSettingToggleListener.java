/*
 * Adapts a toggle button's change event to the room settings screen: it captures a room id, chat
 * option and fragment, and on each toggle forwards them with the new state to
 * RoomSettingFragment.onAutoNotifyToggled.
 */
package room.setting;

import com.kwai.sun.hisense.ui.view.ToggleButton;
import com.kwai.hisense.live.module.room.more.ui.RoomSettingFragment;

import chatui.ChatFacade;

public final class RoomSettingToggleListener implements ToggleButton.OnToggleChangeListener {

    public final RoomSettingFragment fragment;

    public final String roomId;

    public final ChatFacade option;

    public RoomSettingToggleListener(String roomId, ChatFacade option, RoomSettingFragment fragment) {
        this.roomId = roomId;
        this.option = option;
        this.fragment = fragment;
    }

    @Override
    public final void onToggle(boolean z) {
        RoomSettingFragment.onAutoNotifyToggled(roomId, option, fragment, z);
    }
}
