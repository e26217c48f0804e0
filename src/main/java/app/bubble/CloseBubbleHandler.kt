/*
 * Handles close-bubble pushes by copying the reason, toast and close time into a
 * DuetCloseRoomMessageModel and posting it under type 9.
 */
package app.bubble

import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import com.zalmevik.features.ktv.duet.component.message.model.DuetCloseRoomMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

/**
 * 关房间推送消息处理器。
 */
class CloseBubbleHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasCloseBubble()

    override fun onBubblePush(message: BubblePushMsg) {
        val msg = message.closeBubble
        // The arguments are positional, so their order must match the model's constructor.
        val closeRoomMsgModel = DuetCloseRoomMessageModel(msg.reason, msg.toast, msg.closeTime)
        MessagePoster.postMessage(9, closeRoomMsgModel)
    }
}
