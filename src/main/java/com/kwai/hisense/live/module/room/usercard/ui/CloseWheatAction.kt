/*
 * Menu entry that logs a close-mic click, asks the card view model to close the mic and then
 * dismisses the popup.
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
internal class CloseWheatAction(
    val detail: IxreNixUserDetail,
    val fragment: RoomUserCardFragment,
    val window: PopupWindow,
    textColor: Int
) : OperationAction(textColor, "闭麦") {
    override fun execute() {
        if (PatchProxy.applyVoid(null, this, CloseWheatAction::class.java, "1")) {
            return
        }
        // The report tag follows the owner flag of the detail passed in, so callers must pass the
        // detail the tag should describe.
        ClickEventReporter.reportOperation(if (detail.isRoomOwner) "homeowner" else "other", "close_wheat")
        // closeMic takes no arguments, so it acts on whichever user the card view model already
        // holds.
        fragment.userCardViewModel.closeMic()
        window.dismiss()
    }
}
