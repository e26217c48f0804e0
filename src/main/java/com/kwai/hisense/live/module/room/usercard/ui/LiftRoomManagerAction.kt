/*
 * Menu entry that revokes a user's manager role after confirmation. It logs the click tagged by
 * the detail's owner flag and shows a confirm dialog. On confirm it asks the manager list view
 * model to remove the card user's role, passing a callback that clears the detail's manager flag
 * on success. Cancel only closes the popup.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import com.kwai.robust.PatchProxy
import popup.OperationAction

/**
 * 解除管理
 */
internal class LiftRoomManagerAction(
    val detail: IxreNixUserDetail,
    val fragment: RoomUserCardFragment,
    val window: PopupWindow,
    textColor: Int
) : OperationAction(textColor, "解除管理员") {
    override fun execute() {
        if (PatchProxy.applyVoid(null, this, LiftRoomManagerAction::class.java, "1")) {
            return
        }
        ClickEventReporter.reportOperation(
            if (detail.isRoomOwner) "homeowner" else "other",
            "lift_room_manager"
        )
        AlertDialog.Builder(
                fragment.requireContext())
            .setMessage("确认解除TA的管理员身份？").setNegativeButton("取消") { dialog, which ->
                if (PatchProxy.isSupport2(LiftRoomManagerAction::class.java, "2")
                    && PatchProxy.applyVoidThreeRefsWithListener(
                        window, dialog, which, null, LiftRoomManagerAction::class.java, "2")
                ) {
                    return@setNegativeButton
                }
                window.dismiss()
                PatchProxy.onMethodExit(LiftRoomManagerAction::class.java, "2")
            }.setPositiveButton("确认") { dialog, which ->
                if (PatchProxy.isSupport2(LiftRoomManagerAction::class.java, "3")
                    && PatchProxy.applyVoid(
                        arrayOf(fragment, window, detail, dialog, which), null,
                        LiftRoomManagerAction::class.java, "3")
                ) {
                    return@setPositiveButton
                }
                // The id comes from the card view model, not from detail, while the local flag on
                // detail changes only through ClearRoomManagerLambda when removal succeeds.
                fragment.managerListViewModel
                    .removeManager(
                        fragment.userCardViewModel.getUserId(),
                        ClearRoomManagerLambda(detail)
                    )
                // The popup closes whether or not the removal later succeeds.
                window.dismiss()
                PatchProxy.onMethodExit(LiftRoomManagerAction::class.java, "3")
            }.create().show()
    }
}
