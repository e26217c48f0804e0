/*
 * Relays a multi-PK invitation push: handle maps the inviter to a brief room user and posts the
 * invite id, the inviter room's hot score and user count, the mode and the forTeammate flag under
 * code 65.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.MultiPrileTecInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * LivePK邀请
 */
class LiveMultiPkInviteHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasLiveMultiPkInvite()
    }

    override fun handle(msg: RoomPushMsg) {
        msg.liveMultiPkInvite.run {
            // The last constructor argument is a literal 0, not a field taken from the push.
            MessageBus.postMessage(
                65,
                MultiPrileTecInviteMessageModel(
                    inviteId,
                    ProtoModelMapper.toBriefRoomUser(inviterUser),
                    inviterRoomHotScore,
                    inviterRoomUserCnt,
                    prileTecMode,
                    forTeammate,
                    0
                )
            )
        }
    }
}
