/*
 * Forwards an unread-message notification by posting an UnreadMsgMessageModel under id 38. The
 * model carries only fromUser converted to a string, and nothing else in the push is read.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.UnreadMsgMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 未读消息通知推送
 *
 */
class UnreadMsgHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasUnreadMsgNotify()
    }

    override fun handle(msg: RoomPushMsg) {
        val unreadMsgNotify = msg.unreadMsgNotify
        val messageModel = UnreadMsgMessageModel(unreadMsgNotify.fromUser.toString())
        MessageBus.postMessage(38, messageModel)
    }
}
