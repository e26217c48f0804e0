/*
 * Turns a room bottom-banner refresh push into a banner list and posts it on the MessageBus under
 * code 67: shouldHandle checks that the refresh field is set, and handle maps it through
 * ProtoModelMapper and wraps the list in a BottomBannerInfoMessageModel.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.BottomBannerInfoMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 房间底部banner更新
 */
class BottomBannerRefreshHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasRoomBottomBannerRefresh()
    }

    override fun handle(msg: RoomPushMsg) {
        // handle reads the field without checking hasRoomBottomBannerRefresh itself.
        msg.roomBottomBannerRefresh.let {
            val list = ProtoModelMapper.toBottomBannerList(it)
            MessageBus.postMessage(
                67,
                BottomBannerInfoMessageModel(list)
            )
        }
    }
}
