/*
 * Converts a send-gift push into a BatchSendGiftMessageModel and posts it under type 12. The
 * sender, the gift unit and each receiver are converted from their proto forms, and the sender's
 * label becomes an IconInfo. The model then builds its per-gift list. For batch gifts not sent by
 * the current account, every entry has selfSendDrop cleared. If this step fails, the error is
 * logged and the model is still posted.
 */
package app.bubble

import app.account.AccountHolder
import app.fenvavo.ComboGiftBottomManager
import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter.convertBriefUser
import app.ktv.duet2.ProtoConverter.convertGiftUnit
import app.logging2.Logger2
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel

/**
 * 送礼推送消息处理器。
 */
class SendGiftHandler : BubblePushListener {

    override fun handleBubblePush(message: BubblePushMsg): Boolean = message.hasSendGiftMsg()

    override fun onBubblePush(message: BubblePushMsg) {
        "link time: ${System.currentTimeMillis() - ComboGiftBottomManager.lastSendTime}"
        val msg = message.sendGiftMsg
        // A non-empty sendRequestId marks the gift as batch; a null or empty one means it is not.
        val isBatch = !msg.sendRequestId.isNullOrEmpty()
        val user = msg.sender.convertBriefUser()
        val giftUnit = msg.giftUnit.convertGiftUnit()
        val amount = msg.amount
        val playTimes = msg.playTimes
        val weight = msg.weight
        val sendRequestId = msg.sendRequestId
        val comboTimes = msg.comboTimes
        val playType = msg.playType

        val receivers = msg.receiverList.map { receiver ->
            OneGiftReceiverModel().also { it.receiver = receiver.receiver.convertBriefUser() }
        }

        // 粉丝团标签
        val userLabel = IconInfo(
            msg.sender.lordeRioLabel.url,
            width = msg.sender.lordeRioLabel.width,
            height = msg.sender.lordeRioLabel.height
        )
        // The arguments are positional, and the trailing null and false are fixed. A null
        // sendRequestId is passed as an empty string.
        val giftMsgModel = BatchSendGiftMessageModel(
            user,
            giftUnit,
            amount,
            playTimes,
            weight,
            playType,
            receivers,
            sendRequestId ?: "",
            comboTimes,
            isBatch,
            userLabel,
            null,
            false)
        // 如果是连送礼物，判断是否需要展示
        try {
            // Builds sendGiftMessageModelList, which the selfSendDrop loop below walks, so it must
            // run first.
            giftMsgModel.constructSendGiftMessageModelList()

            if (isBatch) {
                // The sender counts as self when its userId as a string equals
                // AccountHolder.getUserId(); batch gifts from anyone else get selfSendDrop set false.
                val selfSend = msg.sender?.userId?.toString() == AccountHolder.getUserId()
                if (!selfSend) {
                    // 非自己发送的连刷礼物标记为不掉落
                    giftMsgModel.sendGiftMessageModelList.forEach {
                        it.selfSendDrop = false
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception from building or flagging is printed and logged, and the model is
            // posted anyway, possibly with selfSendDrop unchanged.
            e.printStackTrace()
            Logger2.error("SendGiftCardEffect", e)
        }

        MessagePoster.postMessage(12, giftMsgModel)
    }
}
