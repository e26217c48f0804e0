/*
 * Wraps the text content of a system message push in a SystemMessageModel and posts it on
 * MessageBus under code 12.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 系统消息处理器
 */
class SystemMessageHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasSystemMsg()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val systemMsg = msg.systemMsg
        // content is the only field taken from systemMsg, and no null default is applied to it.
        val model = SystemMessageModel(
            content = systemMsg.content
        )
        MessageBus.postMessage(12, model)
    }
}
