/*
 * Handles bubble pushes carrying an open-mic part: handleBubblePush checks for it with hasOpenMic,
 * and onBubblePush wraps that part's user in an OpenMicMessageModel and posts it as message type
 * 7.
 */
package app.bubble

import com.zalmevik.features.ktv.duet.component.message.model.OpenMicMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter

/**
 * Open-mic bubble push handler.
 */
class OpenMicHandler : BubblePushListener {

    override fun handleBubblePush(msg: BubblePushMsg): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(msg, this, OpenMicHandler::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return msg.hasOpenMic()
    }

    override fun onBubblePush(msg: BubblePushMsg) {
        // A true result from the PatchProxy call ends the method before anything is built or
        // posted.
        if (PatchProxy.applyVoidOneRefs(msg, this, OpenMicHandler::class.java, "2")) {
            return
        }
        val micMsg = msg.openMic

        val model = OpenMicMessageModel(
            ProtoConverter.convertBriefUser(micMsg.user)
        )
        MessagePoster.postMessage(7, model)
    }
}
