/*
 * Claims room-info-update pushes, since shouldHandle returns true whenever that field is set, yet
 * handle posts nothing on the MessageBus.
 */
package app.room.push

import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 房间信息更新
 */
class RoomInfoUpdateHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomInfoUpdate()
    }

    override fun handle(msg: RoomPushMsg) {
        // 仅识别该消息，不做分发。
    }
}
