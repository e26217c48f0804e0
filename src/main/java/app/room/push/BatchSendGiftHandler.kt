/*
 * Converts a batch gift push into a BatchSendGiftMessageModel, posts it under code 13, then posts
 * one system message under code 12 for each card combination effect added to it. The sender, gift,
 * receivers and the current account's quick-return settings are mapped first. The model is then
 * expanded into per-gift messages and card effects before posting. seenRequestIds persists across
 * calls, so a request id counts as first-seen once per handler instance.
 */
package app.room.push

import app.account.AccountHolder
import app.gift3.GiftBatchConfig
import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import app.logging2.Logger2
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel
import com.kwai.hisense.live.data.model.message.SystemMessageModel
import com.kwai.hisense.live.module.room.action.ui.FenvaVoBottomManager
import com.kwai.hisense.live.proto.common.RoomPushMsg

class BatchSendGiftHandler : RoomPushHandler {

    /**
     * Request ids already handled on their first combo. This class only adds to it and never
     * clears it.
     */
    @JvmField
    val seenRequestIds = mutableSetOf<String>()

    override fun shouldHandle(msg: RoomPushMsg): Boolean = msg.hasBatchSendGiftMsg()

    override fun handle(msg: RoomPushMsg) {

        // The timing text is built but not used.
        "link time: " + (System.currentTimeMillis() - FenvaVoBottomManager.lastSendTime)


        val batch = msg.batchSendGiftMsg
        // A null or empty sendRequestId counts as no id. The flag sets selfSendDrop on the model
        // and gates the drop override below.
        val hasSendRequestId = !batch.sendRequestId.isNullOrEmpty()

        val sender = ProtoModelMapper.toBriefRoomUser(batch.sender)
        var showQuickReturnBtn = false
        var quickReturnSkuInfo: NewGiftMarketInfoResponse.SkuInfo? = null
        // If several receivers are the current account and have a quick-return config, the last
        // one wins. If none match, the thanks button stays off and thanksSkuInfo stays null.
        for (receiverInfo in batch.receiversList) {
            if (receiverInfo.receiver.userId.toString() == AccountHolder.getUserId() && receiverInfo.hasQuickReturnCfg()) {
                showQuickReturnBtn = receiverInfo.quickReturnCfg.showBtn
                val skuInfo = NewGiftMarketInfoResponse.SkuInfo()
                skuInfo.skuId = receiverInfo.quickReturnCfg.skuId
                skuInfo.icon = receiverInfo.quickReturnCfg.icon
                quickReturnSkuInfo = skuInfo
            }
        }
        sender.commentSkin = ProtoModelMapper.toCommentSkin(batch.senderCmtSkin)
        val gift = ProtoModelMapper.toGiftMarketInfo(batch.giftUnit)
        gift.disableSound = batch.disableSound

        val model = BatchSendGiftMessageModel(
            user = sender,
            gift = gift,
            amount = batch.amount.toInt(),
            playTimes = batch.playTimes,
            weight = batch.weight,
            playType = batch.playType.toInt(),
            receiverList = batch.receiversList
                .map {
                    // Each proto receiver maps to one OneGiftReceiverModel, so the list keeps the
                    // same order and size as receiversList.
                    OneGiftReceiverModel().apply {
                        this.receiver = ProtoModelMapper.toBriefRoomUser(it.receiver)
                        it.screenFloating?.let { floating ->
                            this.screenFloating = OneGiftReceiverModel.ScreenFloatingInfo().apply {
                                hasFloating = floating.hasFloating
                                giftValueType = floating.giftValueType
                                giftFloatingDensity = floating.giftFloatingDensity
                            }
                        }
                    }
                },
            sendRequestId = batch.sendRequestId ?: "",
            comboTimes = batch.comboTimes,
            selfSendDrop = hasSendRequestId,
            lordeRioInfo = if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
                // Voice and virtual live modes always use the lordeRio label, even if its fields
                // are defaults. Other modes use the selleNix label only when it is present, and
                // otherwise no icon is set.
                IconInfo(
                    url = batch.sender.lordeRioLabel.url,
                    width = batch.sender.lordeRioLabel.width,
                    height = batch.sender.lordeRioLabel.height
                )
            } else if (batch.sender.hasSelleNixLabel()) {
                IconInfo(
                    url = batch.sender.selleNixLabel.url,
                    width = batch.sender.selleNixLabel.width,
                    height = batch.sender.selleNixLabel.height
                )
            } else {
                null
            },
            thanksSkuInfo = quickReturnSkuInfo,
            canShowGiftThanks = showQuickReturnBtn,
        )
        // The game mode comes from the room's state when the push is handled, not from the push
        // itself.
        model.roomInGameMode = RoomModeChecker.isZennoRioMode()
        val roundUuid = batch.roundUuid
        model.roundUuid = roundUuid

        // Expansion and card effects share one try block. A failure in either is logged, and the
        // model is still posted, possibly with a partial list or partial effects.
        try {
            // Fills sendGiftMessageModelList. The override loop below walks that list, so this
            // call must come first.
            model.constructSendGiftMessageModelList(GiftBatchConfig.isBatchEnabled())
            model.addGiftCardEffects(batch.receiversList)

            // Gifts from other senders and the first combo of a request do not use the self-send drop.
            if (hasSendRequestId) {
                val isSelfSend = batch.sender?.userId?.toString() != AccountHolder.getUserId()
                val requestId: String = batch.sendRequestId ?: ""
                // Example: the first push with id r1 and comboTimes 1 gives true and records r1. A
                // later push with r1 at combo 1, or any push at combo 2, gives false.
                val shouldDrops = requestId.isNotEmpty() && batch.comboTimes == 1L && !seenRequestIds.contains(requestId)
                if (shouldDrops) {
                    seenRequestIds.add(requestId)
                }
                if (isSelfSend || shouldDrops) {
                    for (sendGiftMessageModel in model.sendGiftMessageModelList) {
                        sendGiftMessageModel.selfSendDrop = false
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.error("SendGiftCardEffect", e)
        }

        // The gift model is posted before its combination notices, so listeners receive the gift
        // first.
        MessageBus.postMessage(13, model)
        // No system messages are posted if no card effect qualified or if adding the effects threw
        // an exception.
        for (it in model.combineAnimation) {
            MessageBus.postMessage(12, SystemMessageModel(it.desc))
        }
    }
}
