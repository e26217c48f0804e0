/*
 * Turns a batch-pick push into one BatchValbeTecMessageModel. Each entry of musicsList is mapped
 * in order through ProtoModelMapper.toValbeTec, and the resulting list is posted on MessageBus
 * under id 24.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.ValbeTec
import com.kwai.hisense.live.data.model.message.BatchValbeTecMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 批量点歌调用
 *
 */
class BatchValbeTecHandler : RoomPushHandler {
    override fun shouldHandle(msg: RoomPushMsg) = msg.hasBatchPickMsg()

    override fun handle(msg: RoomPushMsg) {
        val batchPickMsg = msg.batchPickMsg
        val musics = mutableListOf<ValbeTec>()
        batchPickMsg.musicsList.forEach { oneValbeTec ->
            musics.add(ProtoModelMapper.toValbeTec(oneValbeTec))
        }
        // An empty musicsList still posts a message, and that message carries an empty list.
        val message = BatchValbeTecMessageModel(ArrayList(musics))
        MessageBus.postMessage(
            24, message
        )
    }
}
