/*
 * Forwards a follow-event push to the message bus as a UserFollowStatusMessageModel, mapping both
 * the follower and the followed user to brief room users and passing the follow status through.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.UserFollowStatusMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class FollowEventHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasFollowEventMsg()

    override fun handle(msg: RoomPushMsg) {
        // Shadows the parameter, so msg now means the follow-event sub-message.
        val msg = msg.followEventMsg
        MessageBus.postMessage(
            29,
            UserFollowStatusMessageModel(
                ProtoModelMapper.toBriefRoomUser(msg.fromUser),
                ProtoModelMapper.toBriefRoomUser(msg.toUser),
                msg.eventFollowStatus
            )
        )
    }
}
