/*
 * Menu entry that lifts a blacklist with no confirmation step: it logs the click tagged by the
 * detail's owner flag, closes the popup, then asks the card view model to cancel.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.robust.PatchProxy
import popup.OperationAction

/**
 * 解除拉黑
 */
internal class RemoveBlacklistAction(
    private val detail: IxreNixUserDetail,
    private val window: PopupWindow,
    private val fragment: RoomUserCardFragment,
    textColor: Int,
) : OperationAction(textColor, "解除拉黑") {
    override fun execute() {
        if (PatchProxy.applyVoid(null, this, RemoveBlacklistAction::class.java, "1")) {
            return
        }
        ClickEventReporter.reportOperation(if (detail.isRoomOwner) "homeowner" else "other", "cancel_pull_black")
        window.dismiss()
        // cancelBlacklist takes no id, so it acts on the user the card view model already holds.
        fragment.userCardViewModel.cancelBlacklist()
    }
}
