package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.BoardRankUpdateMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 排行榜更新推送处理器
 */
class BoardRankUpdatePushHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg): Boolean =
        msg.hasBoardRankUpdate()

    override fun handle(msg: RoomPushMsg) {
        val push = msg.boardRankUpdate
        // The popularity rank info is handed over as the push's string, with no conversion into an
        // app model.
        val messageModel = BoardRankUpdateMessageModel(
            rankInfo = push.popularityRankInfo
        )
        MessageBus.postMessage(57, messageModel)
    }
}
