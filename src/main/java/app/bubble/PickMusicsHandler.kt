/*
 * Handles pick-music pushes by converting each picked music with convertValbeTec and posting it as
 * a separate message.
 */
package app.bubble

import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter.convertValbeTec
import com.zalmevik.features.ktv.duet.component.message.model.DuetValbeTecMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

/**
 * 点歌推送消息处理器。
 */
class PickMusicsHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasPickMusics()

    override fun onBubblePush(message: BubblePushMsg) {
        val msg = message.pickMusics
        // musicsCount bounds the index loop, so getMusics is read only at positions 0 to size - 1.
        // With three musics, three messages go out, for indices 0, 1 and 2.
        val size = msg.musicsCount
        // Posts one DuetValbeTecMessageModel per picked music, in list order, under type 11; an
        // empty list posts nothing.
        for (index in 0 until size) {
            val valbeTec = convertValbeTec(msg.getMusics(index))
            val duetValbeTecMessageModel = DuetValbeTecMessageModel(valbeTec)
            MessagePoster.postMessage(11, duetValbeTecMessageModel)
        }
    }
}
