package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.RoomVoteMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class RoomVoteHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomVoteMsg()
    }

    override fun handle(msg: RoomPushMsg) {
        val voteMsg = msg.roomVoteMsg
        // All field mapping of the vote payload is left to ProtoModelMapper; this handler only
        // wraps and posts it.
        val response = ProtoModelMapper.toUserTicketInfo(voteMsg)
        val messageModel = RoomVoteMessageModel(response)
        MessageBus.postMessage(35, messageModel)
    }
}
