/*
 * Menu entry that logs a kick-out click tagged by the detail's owner flag, then asks for
 * confirmation in a dialog. Cancel closes only the popup, while confirm asks the card view model
 * to kick the user out and closes the popup. It differs from the id-based kick-out entry only in
 * how the click is reported.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.robust.PatchProxy
import popup.OperationAction

/**
 * 踢出房间
 */
internal class KickOutRoomAction(
    val detail: IxreNixUserDetail,
    val fragment: RoomUserCardFragment,
    val window: PopupWindow,
    textColor: Int
) : OperationAction(textColor, "踢出房间") {
    override fun execute() {
        // A true result from PatchProxy means the call was handled elsewhere, so execute returns
        // at once.
        if (PatchProxy.applyVoid(null, this, KickOutRoomAction::class.java, "1")) {
            return
        }
        // The tag is "homeowner" when the passed detail is the room owner's, else "other"; no user
        // id is reported here.
        ClickEventReporter.reportOperation(if (detail.isRoomOwner) "homeowner" else "other", "go_out")
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("确认将TA踢出房间？")
            .setMessage("踢出后24小时内不能再次进入房间")
            .setNegativeButton("取消") { dialog, which ->
                if (PatchProxy.isSupport2(KickOutRoomAction::class.java, "2")
                    && PatchProxy.applyVoidThreeRefsWithListener(
                        window, dialog, which, null, KickOutRoomAction::class.java, "2")
                ) {
                    return@setNegativeButton
                }
                // Declining keeps the user in the room and just closes the popup.
                window.dismiss()
                PatchProxy.onMethodExit(KickOutRoomAction::class.java, "2")
            }
            .setPositiveButton("确认") { dialog, which ->
                if (PatchProxy.isSupport2(KickOutRoomAction::class.java, "3")
                    && PatchProxy.applyVoidFourRefsWithListener(
                        fragment, window, dialog, which, null, KickOutRoomAction::class.java, "3")
                ) {
                    return@setPositiveButton
                }
                // The target comes from the card view model's own state, since kickOut receives no
                // user.
                fragment.userCardViewModel.kickOut()
                window.dismiss()
                PatchProxy.onMethodExit(KickOutRoomAction::class.java, "3")
            }.create().show()
    }
}
