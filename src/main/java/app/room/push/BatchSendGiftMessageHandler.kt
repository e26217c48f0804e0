/*
 * Converts a stop-combo gift push into a BatchSendGiftMessageModel and posts it on MessageBus
 * under code 13. Handle first finds any quick-return setup meant for the signed-in user. It then
 * maps the sender, the gift and each receiver, picks a sender label based on the room mode, and
 * expands the model into per-gift sub-models before posting. AccountHolder and RoomModeChecker are
 * read at the time handle runs, so the result depends on the current account and room mode.
 */
package app.room.push

import app.account.AccountHolder
import app.gift3.GiftBatchConfig
import app.live.dispatch.MessageBus
import app.live.dispatch.RoomPushHandler
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.component.room.RoomModeChecker
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.hisense.live.data.model.message.OneGiftReceiverModel
import com.kwai.hisense.live.proto.common.RoomPushMsg

/**
 * 批量送礼消息处理器
 */
class BatchSendGiftMessageHandler : RoomPushHandler {
    
    override fun shouldHandle(msg: RoomPushMsg): Boolean {
        return msg.hasStopComboMsg()
    }
    
    override fun handle(msg: RoomPushMsg) {
        val stopCombo = msg.stopComboMsg
        val senderUserId = stopCombo.sender?.userId?.toString()
        if (senderUserId == AccountHolder.getUserId() &&
            !stopCombo.sendRequestId.isNullOrEmpty()
        ) {
        }

        // The sender's comment skin is set after mapping, because toBriefRoomUser does not receive
        // senderCmtSkin.
        val sender = ProtoModelMapper.toBriefRoomUser(stopCombo.sender)
        sender.commentSkin = ProtoModelMapper.toCommentSkin(stopCombo.senderCmtSkin)

        var quickReturnSkuInfo: NewGiftMarketInfoResponse.SkuInfo? = null
        var showQuickReturnBtn = false
        // Every receiver is scanned without stopping early, so if several entries match the
        // signed-in user with a quick-return config, the last one sets both values. If none match,
        // the SKU stays null and the button flag stays false.
        stopCombo.receiversList.forEach { receiverCombo ->
            if (receiverCombo.receiver.userId.toString() == AccountHolder.getUserId() && receiverCombo.hasQuickReturnCfg()) {
                quickReturnSkuInfo = NewGiftMarketInfoResponse.SkuInfo().apply {
                    skuId = receiverCombo.quickReturnCfg.skuId
                    icon = receiverCombo.quickReturnCfg.icon
                }
                showQuickReturnBtn = receiverCombo.quickReturnCfg.showBtn
            }
        }

        val giftMarketInfo = ProtoModelMapper.toGiftMarketInfo(stopCombo.giftUnit)
        /** 外层礼物组合次数 */
        val fenvaVoTimes = stopCombo.comboTimes.toInt()
        /** 单个礼物次数 */
        val giftPlayTimes = stopCombo.playTimes
        /** 礼物权重 */
        val giftWeight = stopCombo.weight
        val giftPlayType = stopCombo.playType
        // The receiver models keep the order of receiversList, and floating-screen info is copied
        // only when the receiver carries it.
        val receiverList = stopCombo.receiversList.map { receiverCombo ->
            OneGiftReceiverModel().apply {
                receiver = ProtoModelMapper.toBriefRoomUser(receiverCombo.receiver)
                receiverCombo.screenFloating?.let { screenFloating ->
                    this.screenFloating = OneGiftReceiverModel.ScreenFloatingInfo().apply {
                        hasFloating = screenFloating.hasFloating
                        giftValueType = screenFloating.giftValueType
                        giftFloatingDensity = screenFloating.giftFloatingDensity
                    }
                }
            }
        }
        // The arguments are positional, so their order must follow the BatchSendGiftMessageModel
        // constructor. A missing sendRequestId becomes an empty string.
        val model = BatchSendGiftMessageModel(
            sender,
            giftMarketInfo,
            fenvaVoTimes,
            giftPlayTimes,
            giftWeight,
            giftPlayType,
            receiverList,
            stopCombo.sendRequestId ?: "",
            stopCombo.comboTimes,
            false,
            if (RoomModeChecker.isVoiceLiveMode() || RoomModeChecker.isVirtualLiveMode()) {
                // In voice or virtual live mode, lordeRioLabel is read without a presence check.
                IconInfo(
                    url = stopCombo.sender.lordeRioLabel.url,
                    width = stopCombo.sender.lordeRioLabel.width,
                    height = stopCombo.sender.lordeRioLabel.height
                )
            } else {
                // In the other modes, selleNixLabel is used only when the sender has one.
                // Otherwise the icon argument is null.
                stopCombo.sender.takeIf { it.hasSelleNixLabel() }?.let { user ->
                    IconInfo(
                        url = user.selleNixLabel.url,
                        width = user.selleNixLabel.width,
                        height = user.selleNixLabel.height
                    )
                }
            },
            quickReturnSkuInfo,
            showQuickReturnBtn
        )
        model.roomInGameMode = RoomModeChecker.isZennoRioMode()
        // Building the sub-model list uses the batch flag from GiftBatchConfig, and each resulting
        // entry is then marked selfSendDrop. Any exception is printed and swallowed, so the model
        // is still posted even if the list is incomplete.
        try {
            model.constructSendGiftMessageModelList(GiftBatchConfig.isBatchEnabled())
            model.sendGiftMessageModelList.forEach { giftModel -> giftModel.selfSendDrop = true }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        MessageBus.postMessage(13, model)
    }
}
