/*
 * Menu entry that logs a close-mic click, closes the mic through the card view model, then
 * dismisses the popup, the same steps as the other close-mic entry.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.robust.PatchProxy
import popup.OperationAction

/**
 * 闭麦
 */
internal class CloseWheatAltAction(
    val detail: IxreNixUserDetail,
    val fragment: RoomUserCardFragment,
    val window: PopupWindow,
    textColor: Int
) : OperationAction(textColor, "闭麦") {
    override fun execute() {
        if (PatchProxy.applyVoid(null, this, CloseWheatAltAction::class.java, "1")) {
            return
        }
        // The first report argument is "homeowner" only when the given detail's isRoomOwner is
        // true.
        ClickEventReporter.reportOperation(if (detail.isRoomOwner) "homeowner" else "other", "close_wheat")
        // No user id is passed; the card view model decides whose mic is closed, and this happens
        // before the popup goes away.
        fragment.userCardViewModel.closeMic()
        window.dismiss()
    }
}
