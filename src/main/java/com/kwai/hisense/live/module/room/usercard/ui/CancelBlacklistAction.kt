/*
 * Menu action that unblocks the user. It logs the click by whether the detail marks a room owner,
 * closes the popup, then asks the card's view model to lift the block.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import e40.ActionItem
import com.kwai.sun.hisense.util.util.AudioFocusManager

/**
 * 解除拉黑
 */
class CancelBlacklistAction(
    private val detail: IxreNixUserDetail,
    private val window: PopupWindow,
    private val fragment: RoomUserCardFragment,
    id: Int
) : ActionItem(id, "解除拉黑") {
    override fun onClick() {
        if (detail.isRoomOwner) {
            AudioFocusManager.Instance.logRoleAction("homeowner", "cancel_pull_black")
        } else {
            AudioFocusManager.Instance.logRoleAction("other", "cancel_pull_black")
        }
        // The popup is dismissed before the request, so it closes whatever the result.
        window.dismiss()
        RoomUserCardFragment.viewModelOf(fragment).cancelBlacklist()
    }
}
