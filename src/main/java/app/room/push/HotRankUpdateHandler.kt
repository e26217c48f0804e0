/*
 * Passes the rank info from a hot-room rank update push straight into a HotRankUpdateMessageModel
 * and posts it under code 59.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.HotRankUpdateMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class HotRankUpdateHandler : RoomPushHandler {

    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasHotRoomRankUpdate()
    }

    override fun handle(msg: RoomPushMsg) {
        // No fields are copied one by one here; the proto rank info object itself is what the
        // model receives.
        val rankInfo = msg.hotRoomRankUpdate.rankInfo
        MessageBus.postMessage(
            59,
            HotRankUpdateMessageModel(rankInfo)
        )
    }
}
