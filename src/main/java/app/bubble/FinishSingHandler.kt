/*
 * Claims finish-sing pushes and reads the finishSing field without acting on it, so nothing is
 * posted for them.
 */
package app.bubble

import app.ktv.duet2.BubblePushListener
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

/**
 * 结束演唱推送消息处理器。
 */
class FinishSingHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasFinishSing()

    override fun onBubblePush(message: BubblePushMsg) {
        val finishSingMsg = message.finishSing
        // 仅读取，不做处理
    }
}
