/*
 * Wraps the kicked user and the operator of a kick-off push as brief room users in a
 * KickOffMessageModel and posts it under type 21.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.KickOffMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 踢人推送处理器
 *
 * KickoffMsg 包含 user（被踢者）+ operator（操作者）
 */
class KickOffPushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasKickoffMsg()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.kickoffMsg
        // Neither user field is checked with a has-method before mapping, so both are always
        // passed to ProtoModelMapper.
        MessageBus.postMessage(
            21,
            KickOffMessageModel(
                user = ProtoModelMapper.toBriefRoomUser(push.user),
                operator = ProtoModelMapper.toBriefRoomUser(push.operator)
            )
        )
    }
}
