/*
 * Menu entry that logs a blacklist click for the user, closes the popup and then asks the card
 * fragment for a confirmation.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.robust.PatchProxy
import popup.OperationAction

/**
 * 拉黑屏蔽入口
 */
internal class BlacklistAction(
    private val userId: String,
    private val window: PopupWindow,
    private val fragment: RoomUserCardFragment,
    textColor: Int,
) : OperationAction(textColor, "拉黑") {
    override fun execute() {
        if (PatchProxy.applyVoid(null, this, BlacklistAction::class.java, "1")) {
            return
        }
        ClickEventReporter.reportUserOperation("pull_black", userId)
        // The popup is dismissed first, yet the same window is still passed on to the confirm
        // method below.
        window.dismiss()
        val liveRoomViewModel = fragment.liveRoomViewModel
        // Room-level blacklisting is chosen when the room view model enables it; otherwise the
        // user-level confirm runs.
        if (liveRoomViewModel.isRoomBlacklistEnabled()) {
            fragment.confirmRoomBlacklist(window)
        } else {
            fragment.confirmUserBlacklist(window)
        }
    }
}
