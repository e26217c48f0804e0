/*
 * Turns a bubble push carrying a stop-combo part into a BatchSendGiftMessageModel posted as
 * message type 12. handleBubblePush decides whether the push applies. onBubblePush copies the
 * sender, gift, combo count, play fields, receivers and request id into the model. It then expands
 * the model into its per-gift list and marks each entry selfSendDrop before posting.
 */
package app.bubble

import app.account.AccountHolder
import com.zalmevik.features.ktv.duet.proto.BubblePushMsg
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult
import app.ktv.duet2.BubblePushListener
import app.ktv.duet2.MessagePoster
import app.ktv.duet2.ProtoConverter

/**
 * Stop-combo bubble push handler.
 */
class StopComboHandler : BubblePushListener {

    override fun handleBubblePush(msg: BubblePushMsg): Boolean {
        val proxyResult = PatchProxy.applyOneRefs(msg, this, StopComboHandler::class.java, "1")
        if (proxyResult !== PatchProxyResult::class.java) {
            return proxyResult as Boolean
        }
        return msg.hasStopComboMsg()
    }

    override fun onBubblePush(msg: BubblePushMsg) {
        if (PatchProxy.applyVoidOneRefs(msg, this, StopComboHandler::class.java, "2")) {
            return
        }
        val stopCombo = msg.stopComboMsg

        // Null when the sender or its userId is absent.
        val senderId = stopCombo.sender?.userId?.toString()
        val sendRequestId: String?
        if (senderId == AccountHolder.getUserId()) {
            sendRequestId = stopCombo.sendRequestId
            if (!sendRequestId.isNullOrEmpty()) {
            }
        }

        // Convert the stop combo push into a batch gift model.
        val stopComboModel = BatchSendGiftMessageModel(
            user = ProtoConverter.convertBriefUser(stopCombo.sender),
            gift = ProtoConverter.convertGiftUnit(stopCombo.giftUnit),
            amount = stopCombo.comboTimes.toInt(),
            playTimes = stopCombo.playTimes,
            weight = stopCombo.weight,
            playType = stopCombo.playType,
            receiverList = stopCombo.receiverList
                .map { receiver ->
                    OneGiftReceiverModel().apply {
                        this.receiver = ProtoConverter.convertBriefUser(receiver.receiver)
                    }
                },
            sendRequestId = stopCombo.sendRequestId.orEmpty(),
            comboTimes = stopCombo.comboTimes,
            lordeRioInfo = IconInfo(
                stopCombo.sender.lordeRioLabel.url,
                width = stopCombo.sender.lordeRioLabel.width,
                height = stopCombo.sender.lordeRioLabel.height
            )
        )

        // Failures while building or flagging the per-gift list are only logged, so the model is
        // still posted even if that list is left incomplete.
        try {
            stopComboModel.constructSendGiftMessageModelList()
            stopComboModel.sendGiftMessageModelList.forEach { it.selfSendDrop = true }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        MessagePoster.postMessage(12, stopComboModel)
    }
}
