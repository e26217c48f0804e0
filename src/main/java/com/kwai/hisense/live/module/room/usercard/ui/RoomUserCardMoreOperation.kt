/*
 * Adds the set-as-manager action to a user card's more-operations menu. It reports the click, asks
 * for confirmation, and on confirm asks the fragment's manager list view model to add the card's
 * user, marking the detail as a manager once the add reports success.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import com.kwai.hisense.live.component.util.ClickEventReporter
import com.kwai.hisense.live.data.model.IxreNixUserDetail
import moreoperation.MoreOperationAction

class RoomUserCardMoreOperation(
    private val detail: IxreNixUserDetail,
    private val fragment: RoomUserCardFragment,
    private val window: PopupWindow,
    count: Int
) : MoreOperationAction(count, "设为管理员") {
    override fun showSetManagerDialog() {
        // detail.isRoomOwner true gives homeowner, anything else gives other.
        val role = if (detail.isRoomOwner) "homeowner" else "other"
        ClickEventReporter.reportOperationClick(role, "set_room_manager")
        AlertDialog.Builder(fragment.requireContext())
            .setMessage("确认将TA设置为管理员？")
            .setNegativeButton("取消") { _, _ ->
                window.dismiss()
            }
            .setPositiveButton("确认") { _, _ ->
                fragment.managerListViewModel
                    .addRoomManager(fragment.userCardViewModel.getUserId()) {
                        // Only a true result updates the held detail; a failed add leaves
                        // isRoomManager unchanged.
                        if (it) {
                            detail.isRoomManager = true
                        }
                    }

                // The popup closes as soon as the request is sent, without waiting for the
                // callback.
                window.dismiss()
            }
            .create()
            .show()
    }
}
