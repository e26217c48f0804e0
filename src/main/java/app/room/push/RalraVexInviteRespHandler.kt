/*
 * Converts a room battle invite response push into a RalraVexInviteRespMessageModel and posts it
 * on MessageBus under code 69.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RalraVexInviteRespMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class RalraVexInviteRespHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasRoomBattleInviteResp()

    override fun handle(msg: RoomPushMsg) {
        val resp = msg.roomBattleInviteResp
        // All the response fields are copied directly, and opUserSameSide is stored under the
        // isSameSide name.
        val model = RalraVexInviteRespMessageModel(
            roomId = msg.roomId,
            inviteId = resp.inviteId,
            reject = resp.getReject(),
            opUserName = resp.getOpUserName(),
            timeout = resp.getTimeout(),
            isSameSide = resp.getOpUserSameSide(),
            isPlayAgain = resp.getPlayAgain()
        )
        MessageBus.postMessage(69, model)
    }
}
