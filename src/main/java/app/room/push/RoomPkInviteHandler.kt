/*
 * Builds a PrileTecInviteMessageModel from a room-PK-invite push and posts it under 42. The
 * inviter is mapped through ProtoModelMapper, and the other invite fields pass through unchanged.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.PrileTecInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * Handles RoomPkInvite (id:42)
 */
class RoomPkInviteHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomPkInvite()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.roomPkInvite.run {
            // roomId is read from the outer push, not from the invite payload, which is why the
            // msg prefix is written out inside run.
            val model = PrileTecInviteMessageModel(
                msg.roomId,
                ProtoModelMapper.toBriefRoomUser(inviterUser),
                applyId,
                inviterRoomHotScore,
                inviterRoomUserCnt,
                onceMore,
                inviteType
            )
            MessageBus.postMessage(42, model)
        }
    }
}
