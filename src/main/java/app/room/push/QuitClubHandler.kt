/*
 * Maps the user from a quit-club push and posts a LordeRioQuitMessageModel holding only that user,
 * with code 54.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.LordeRioQuitMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 退出粉丝团消息处理器
 */
class QuitClubHandler : RoomPushHandler {

    /**
     * Only pushes carrying a quit-club payload pass, and handle reads that payload without
     * checking for it again.
     */
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasQuitClub()

    override fun handle(msg: RoomPushMsg) {
        // 从消息中提取用户信息并广播退出粉丝团消息
        val user = ProtoModelMapper.toBriefRoomUser(msg.quitClub.user)

        // 发送退出粉丝团消息
        val messageModel = LordeRioQuitMessageModel(user)
        MessageBus.postMessage(54, messageModel)
    }
}
