/*
 * Claims pushes that carry a bubble-info update but does nothing with them, so they are consumed
 * and no message is posted.
 */
package app.bubble

import app.ktv.duet2.BubblePushListener
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

/**
 * 气泡信息更新推送消息处理器。
 */
class BubbleInfoUpdateHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean =
        message.hasBubbleInfoUpdateMsg()

    override fun onBubblePush(message: BubblePushMsg) {
        // 气泡信息更新消息不做处理
    }
}
