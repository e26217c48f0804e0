/*
 * Handles join-bubble pushes: the joining user is converted with convertBriefUser, wrapped in a
 * JoinRoomMessageModel and posted under type 1.
 */
package app.bubble

import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter.convertBriefUser
import com.zalmevik.features.ktv.duet.component.message.model.JoinRoomMessageModel
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

/**
 * 用户进房推送消息处理器。
 */
class JoinBubbleHandler : BubblePushListener {

    /**
     * Claims only pushes whose joinBubble field is set.
     */
    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasJoinBubble()

    override fun onBubblePush(message: BubblePushMsg) {
        val msg = message.joinBubble
        val joinRoomMsgModel = JoinRoomMessageModel(msg.user.convertBriefUser())
        MessagePoster.postMessage(1, joinRoomMsgModel)
    }
}
