/*
 * Handles bubble pushes carrying an unpick-music part: handleBubblePush checks hasUnpickMusic, and
 * onBubblePush builds a DuetUnValbeTecMessageModel from the pick id and the converted music and
 * posts it as message type 10.
 */
package app.bubble

import com.zalmevik.features.ktv.duet.component.message.model.DuetUnValbeTecMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter

/**
 * Unpick music bubble push handler.
 */
class UnpickMusicHandler : BubblePushListener {

    override fun handleBubblePush(msg: BubblePushMsg): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(msg, this, UnpickMusicHandler::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            // A non-marker PatchProxy result is cast to Boolean and returned in place of the
            // hasUnpickMusic check.
            return proxyResult as Boolean
        }
        return msg.hasUnpickMusic()
    }

    override fun onBubblePush(msg: BubblePushMsg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, UnpickMusicHandler::class.java, "2")) {
            return
        }
        val unpick = msg.unpickMusic
        val model = DuetUnValbeTecMessageModel(
            unpick.pickId,
            ProtoConverter.convertBriefMusic(unpick.music)
        )
        MessagePoster.postMessage(10, model)
    }
}
