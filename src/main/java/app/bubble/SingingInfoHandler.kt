/*
 * Claims pushes that carry singingInfo and reads that field without using the value, so no message
 * is posted for them.
 */
package app.bubble

import app.ktv.duet2.BubblePushListener
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg

/**
 * 演唱信息推送处理器。
 * 处理 BubblePushMsg.singingInfo 字段。
 */
class SingingInfoHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasSingingInfo()

    override fun onBubblePush(message: BubblePushMsg) {
        // 仅读取演唱信息，不做处理
        message.singingInfo
    }
}
