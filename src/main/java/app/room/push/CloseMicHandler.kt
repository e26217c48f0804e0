/*
 * Relays a close-mic push: handle converts both the affected user and the operator with
 * ProtoModelMapper.toBriefRoomUser, keeps the byRoomOwner flag as is, and posts all three under
 * code 6.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.CloseMicMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 下麦消息。
 */
class CloseMicHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasCloseMic()
    }

    override fun handle(msg: RoomPushMsg) {
        // The arguments are positional: the affected user comes first, then the flag, then the
        // operator.
        msg.closeMic.run {
            MessageBus.postMessage(
                6,
                CloseMicMessageModel(
                    ProtoModelMapper.toBriefRoomUser(user),
                    byRoomOwner,
                    ProtoModelMapper.toBriefRoomUser(operator)
                )
            )
        }
    }
}
