/*
 * Converts a room battle invite push into a RalraVexInviteMessageModel and posts it on MessageBus
 * under code 68.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RalraVexInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class RalraVexInviteHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasRoomBattleInvite()

    override fun handle(msg: RoomPushMsg) {
        val invite = msg.roomBattleInvite
        // roomId comes from the outer push message. The inviter, invite id, hot score, user count
        // and the agree and play-again flags come from roomBattleInvite.
        val model = RalraVexInviteMessageModel(
            roomId = msg.roomId,
            inviterUser = ProtoModelMapper.toBriefRoomUser(invite.inviterUser),
            inviteId = invite.inviteId,
            inviterRoomHotScore = invite.inviterRoomHotScore,
            inviterRoomUserCnt = invite.inviterRoomUserCnt,
            agreeBattle = invite.agreeBattle,
            playAgain = invite.playAgain
        )
        MessageBus.postMessage(68, model)
    }
}
