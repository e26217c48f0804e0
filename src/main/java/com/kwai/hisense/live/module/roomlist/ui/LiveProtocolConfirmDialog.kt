package com.kwai.hisense.live.module.roomlist.ui

import android.content.Context
import com.zalmevik.framework.common.ui.util.dialog.AlertDialog

/**
 * Asks the user to accept the live-room protocol before creating a room or entering their own one.
 * onConfirm runs only when the user agrees; cancelling drops the action.
 */
class LiveProtocolConfirmDialog(
    private val context: Context,
    private val scene: Scene,
    private val onConfirm: () -> Unit
) {

    enum class Scene {
        CREATE_ROOM,
        ENTER_MY_ROOM
    }

    fun show() {
        val message = when (scene) {
            Scene.CREATE_ROOM -> "创建房间前，请阅读并同意《直播间协议》"
            Scene.ENTER_MY_ROOM -> "进入你的房间前，请阅读并同意《直播间协议》"
        }
        AlertDialog.Builder(context)
            .setTitle("直播间协议")
            .setMessage(message)
            .setPositiveButton("同意并继续") { _, _ -> onConfirm() }
            .setNegativeButton("取消") { _, _ -> }
            .show()
    }
}
