/*
 * Handles close-mic pushes: the affected user is converted with convertBriefUser, wrapped in a
 * CloseMicMessageModel and posted under type 6.
 */
package app.bubble

import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter.convertBriefUser
import com.zalmevik.features.ktv.duet.component.message.model.CloseMicMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

/**
 * 闭麦推送消息处理器。
 */
class CloseMicHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasCloseMic()

    override fun onBubblePush(message: BubblePushMsg) {
        val msg = message.closeMic
        // The proto brief user is converted into the app's user model before it is wrapped.
        val closeMicMsgModel = CloseMicMessageModel(msg.user.convertBriefUser())
        MessagePoster.postMessage(6, closeMicMsgModel)
    }
}
