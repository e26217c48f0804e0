/*
 * Converts a rejectPseudoSingerOpenMic push into a RejectPseudoSingerOpenMicMessageModel and posts
 * it under id 90 with plain postMessage, not the sticky call the invites use.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RejectPseudoSingerOpenMicMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 邀请嘉宾拒绝上麦消息推送
 *
 */
class RejectPseudoSingerOpenMicHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasRejectPseudoSingerOpenMic()

    override fun handle(msg: RoomPushMsg) {
        val rejectPseudoSingerOpenMic = msg.rejectPseudoSingerOpenMic

        // The rejecting user comes from the proto user field. The fromUserId, turned into a
        // string, names the inviter, and timeout is copied as is.
        val message = RejectPseudoSingerOpenMicMessageModel(
            user = ProtoModelMapper.toBriefRoomUser(rejectPseudoSingerOpenMic.user),
            inviterUserId = rejectPseudoSingerOpenMic.fromUserId.toString(),
            timeout = rejectPseudoSingerOpenMic.timeout
        )

        MessageBus.postMessage(
            90, message
        )
    }
}
