/*
 * Declines every push: shouldHandle returns false for any message, and handle does nothing.
 */
package app.room.push

import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 当前直接忽略的消息类型。
 */
class IgnoredMessageHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean = false

    override fun handle(msg: RoomPushMsg) = Unit
}
