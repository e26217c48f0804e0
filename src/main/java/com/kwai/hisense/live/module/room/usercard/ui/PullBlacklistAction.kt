/*
 * Blacklist menu action that logs the click and closes the popup. It then opens the unblock or the
 * block dialog, chosen by the blacklist view model's current state.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import e40.ActionItem
import com.kwai.sun.hisense.util.util.AudioFocusManager

/**
 * 拉黑
 */
class PullBlacklistAction(
    private val userId: String,
    private val window: PopupWindow,
    private val fragment: RoomUserCardFragment,
    id: Int
) : ActionItem(id, "拉黑") {
    override fun onClick() {
        AudioFocusManager.Instance.logUserAction("pull_black", userId)
        window.dismiss()
        // An already blocked user gets the unblock dialog instead.
        if (RoomUserCardFragment.blacklistViewModel(fragment).isBlacklisted()) {
            RoomUserCardFragment.showCancelBlacklistDialog(fragment, window)
        } else {
            RoomUserCardFragment.showPullBlacklistDialog(fragment, window)
        }
    }
}
