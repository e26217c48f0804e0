/*
 * Menu entry that logs a kick-out click for the user id, then shows a confirm dialog. Cancel only
 * closes the popup, while confirm asks the card view model to kick the user out and then closes
 * the popup. Nothing is kicked until the user confirms.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.robust.PatchProxy
import popup.OperationAction

/**
 * 踢出房间
 */
internal class KickOutAction(
    val userId: String,
    val fragment: RoomUserCardFragment,
    val window: PopupWindow,
    textColor: Int
) : OperationAction(textColor, "踢出房间") {
    override fun execute() {
        // When PatchProxy handles the call it returns true and the rest of the body is skipped.
        if (PatchProxy.applyVoid(null, this, KickOutAction::class.java, "1")) {
            return
        }
        ClickEventReporter.reportUserOperation("go_out", userId)
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("确认将TA踢出房间？")
            .setMessage("踢出后24小时内不能再次进入房间")
            .setNegativeButton("取消") { dialog, which ->
                if (PatchProxy.isSupport2(KickOutAction::class.java, "2")
                    && PatchProxy.applyVoidThreeRefsWithListener(
                        window, dialog, which, null, KickOutAction::class.java, "2")
                ) {
                    return@setNegativeButton
                }
                // Cancel leaves the user in the room; only the popup closes.
                window.dismiss()
                // onMethodExit is reached only on the normal path, after the listener body has
                // run.
                PatchProxy.onMethodExit(KickOutAction::class.java, "2")
            }
            .setPositiveButton("确认") { dialog, which ->
                if (PatchProxy.isSupport2(KickOutAction::class.java, "3")
                    && PatchProxy.applyVoidFourRefsWithListener(
                        fragment, window, dialog, which, null, KickOutAction::class.java, "3")
                ) {
                    return@setPositiveButton
                }
                // kickOut takes no arguments, so it acts on the user the card view model holds,
                // not on userId.
                fragment.userCardViewModel.kickOut()
                window.dismiss()
                PatchProxy.onMethodExit(KickOutAction::class.java, "3")
            }.create().show()
    }
}
