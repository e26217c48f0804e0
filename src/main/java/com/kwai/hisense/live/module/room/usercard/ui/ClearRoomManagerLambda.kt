/*
 * Completion callback that clears the detail's manager flag only when removal reports success; on
 * failure the flag stays as it was.
 */
package com.kwai.hisense.live.module.room.usercard.ui

import com.kwai.hisense.live.data.model.IxreNixUserDetail

/**
 * 解除管理员成功后更新本地用户信息
 */
class ClearRoomManagerLambda(
    private val userInfo: IxreNixUserDetail
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (success) {
            userInfo.isRoomManager = false
        }
    }
}
