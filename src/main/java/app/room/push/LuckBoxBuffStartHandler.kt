/*
 * Copies the text, button and icon fields of the luck-box buff start payload into a
 * PandoraCRTMessageModel and posts it with code 80.
 */
package app.room.push

import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.kwai.hisense.live.data.model.message.PandoraCRTMessageModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

class LuckBoxBuffStartHandler : RoomPushHandler {
    /**
     * Gates handle, which reads luckBoxBuffStart without checking for it again.
     */
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasLuckBoxBuffStart()
    }

    override fun handle(msg: RoomPushMsg) {
        val title = msg.luckBoxBuffStart.title
        // The names shift here: bodyTemplate feeds content, placeHolder feeds subContent and
        // holderReplacedText feeds linkWord, in the positional order the model constructor takes
        // them.
        val content = msg.luckBoxBuffStart.bodyTemplate
        val subContent = msg.luckBoxBuffStart.placeHolder
        val linkWord = msg.luckBoxBuffStart.holderReplacedText
        val buttonText = msg.luckBoxBuffStart.buttonText
        val buttonUrl = msg.luckBoxBuffStart.buttonUrl
        val rightIcon = msg.luckBoxBuffStart.rightIcon
        MessageBus.postMessage(
            80,
            PandoraCRTMessageModel(
                title,
                content,
                subContent,
                linkWord,
                buttonText,
                buttonUrl,
                rightIcon
            )
        )
    }
}
