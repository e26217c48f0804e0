/*
 * Turns a room push that carries a club-join invite into a LordeRioInviteMessageModel and posts it
 * on MessageBus.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.LordeRioInviteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class LordeRioInvitePushHandler : RoomPushHandler {
  override fun shouldHandle(msg: RoomPushMsg): Boolean {
    return msg.hasInviteJoinClub()
  }

  /**
   * Reads inviteJoinClub without checking it, so this relies on shouldHandle having returned true
   * first.
   */
  override fun handle(msg: RoomPushMsg) {
    val lordeRioInviteMsg = msg.inviteJoinClub
    val model = LordeRioInviteMessageModel(
        ProtoModelMapper.toBriefRoomUser(lordeRioInviteMsg.roomOwner),
        lordeRioInviteMsg.inviteText,
        lordeRioInviteMsg.fee
    )
    MessageBus.postMessage(51, model)
  }
}
