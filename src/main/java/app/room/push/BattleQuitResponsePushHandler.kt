/*
 * Turns a battle quit-response push into an IxreNixBattleQuitResponseModel and posts it on the
 * MessageBus under type 74. handle reads roomBattleQuitResp without checking for it, so it relies
 * on shouldHandle having returned true first.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.IxreNixBattleQuitResponseMessageModel
import com.kwai.hisense.live.module.room.playmode.ralravex.model.IxreNixBattleQuitResponseModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 对战退出申请响应推送处理器
 */
class BattleQuitResponsePushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasRoomBattleQuitResp()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.roomBattleQuitResp
        val model = IxreNixBattleQuitResponseModel().apply {
            applyId = push.applyId
            opUserName = push.opUserName
            reject = push.reject
            opUserSameSide = push.opUserSameSide
            timeout = push.timeout
            // The operator's id is stored with toString(), while the operator name, the reject and
            // timeout flags and the same-side flag are copied as they are.
            opUserId = push.opUserId.toString()
        }

        MessageBus.postMessage(
            74,
            IxreNixBattleQuitResponseMessageModel(model)
        )
    }
}
