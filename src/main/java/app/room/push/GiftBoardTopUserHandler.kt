/*
 * Accepts a push when it holds a send or a receive gift-board update, or both, and posts one
 * RoomGiftBoardTopUserModel covering both boards. A board that the push lacks stays null in the
 * model, and shouldHandle ensures at least one side is filled.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import app.ranking.TopAvatars
import app.ranking.TotalTopAvatars
import com.kwai.hisense.live.data.model.message.RoomGiftBoardTopUserModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class GiftBoardTopUserHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasRecvGiftBoardUpdate() || msg.hasSendGiftBoardUpdate()

    override fun handle(msg: RoomPushMsg) {
        // Both sub-messages are read before the presence checks; only those whose has-check passes
        // are copied below.
        val sendTopAvatarMsg = msg.sendGiftBoardUpdate
        val recvTopAvatarMsg = msg.recvGiftBoardUpdate

        var sendTopAvatars: TotalTopAvatars? = null
        var recvTopAvatars: TopAvatars? = null

        if (msg.hasSendGiftBoardUpdate()) {
            // The send board copies daily and total top avatars, while the receive board below
            // copies daily and weekly ones.
            sendTopAvatars = TotalTopAvatars().apply {
                dailyTopAvatar = sendTopAvatarMsg.dailyTopAvatar
                totalTopAvatar = sendTopAvatarMsg.totalTopAvatar
            }
        }

        if (msg.hasRecvGiftBoardUpdate()) {
            recvTopAvatars = TopAvatars().apply {
                dailyTopAvatar = recvTopAvatarMsg.dailyTopAvatar
                weeklyTopAvatar = recvTopAvatarMsg.weeklyTopAvatar
            }
        }

        // For a push with only a receive update this posts a null send side next to the filled
        // receive side.
        MessageBus.postMessage(
            77,
            RoomGiftBoardTopUserModel(sendTopAvatars, recvTopAvatars)
        )

    }


}
