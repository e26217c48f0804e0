/*
 * Menu action that makes the user a room manager after a confirm dialog. The click is logged by
 * whether the detail marks a room owner. On confirm, the manager view model adds the card's
 * current user id.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import e40.ActionItem
import com.kwai.sun.hisense.util.util.AudioFocusManager

/**
 * 设置管理员
 */
class SetRoomManagerAction(
        private val detail: IxreNixUserDetail,
        private val fragment: RoomUserCardFragment,
        private val window: PopupWindow,
        id: Int
) : ActionItem(id, "设为管理员") {

    override fun onClick() {
        if (detail.isRoomOwner) {
            AudioFocusManager.Instance.logRoleAction("homeowner", "set_room_manager")
        } else {
            AudioFocusManager.Instance.logRoleAction("other", "set_room_manager")
        }
        AlertDialog.Builder(fragment.requireContext())
                .setMessage("确认将TA设置为管理员？")
                .setNegativeButton("取消") { _, _ ->
                    window.dismiss()
                }.setPositiveButton("确认") { _, _ ->
                    RoomUserCardFragment.managerViewModel(fragment)
                            .addManager(RoomUserCardFragment.viewModelOf(fragment).currentUserId()) {
                                // The callback reports success; only then is the local detail
                                // flagged as manager, so a failed request leaves it unchanged.
                                if (it) {
                                    detail.isRoomManager = true
                                }
                            }
                    // Both buttons close the popup; only confirm sends the request.
                    window.dismiss()
                }.create().show()

    }
}
