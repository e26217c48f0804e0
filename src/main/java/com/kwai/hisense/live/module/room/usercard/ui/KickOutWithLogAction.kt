/*
 * Menu action for kicking the user out. The click is logged with the user id at once, then a
 * confirm dialog decides whether the view model's kickOut runs.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import android.widget.PopupWindow
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog
import e40.ActionItem
import com.kwai.sun.hisense.util.util.AudioFocusManager

/**
 * 踢出房间
 */
class KickOutWithLogAction(
    private val userId: String,
    private val fragment: RoomUserCardFragment,
    private val window: PopupWindow,
    id: Int
) : ActionItem(id, "踢出房间") {
    override fun onClick() {
        // Logged before confirmation, so a cancelled kick is still recorded.
        AudioFocusManager.Instance.logUserAction("go_out", userId)
        AlertDialog.Builder(fragment.requireContext())
            .setTitle("确认将TA踢出房间？")
            .setMessage("踢出后24小时内不能再次进入房间")
            .setNegativeButton("取消") { _, _ ->
                window.dismiss()
            }.setPositiveButton("确认") { _, _ ->
                RoomUserCardFragment.viewModelOf(fragment).kickOut()
                // Either button closes the popup; only confirm sends the kick.
                window.dismiss()
            }.create().show()
    }
}
