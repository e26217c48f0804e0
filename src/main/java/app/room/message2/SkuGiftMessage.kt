/*
 * SKU gift message of type 4 built from the same batch gift-send model as BatchGiftMessage,
 * copying the same fields. The constructor leaves skuInfo, sendTime, visible and handled at their
 * defaults.
 */
package app.room.message2

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.gift.NewGiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.sun.hisense.util.util.ListUtils

/**
 * sku 礼物
 */
class SkuGiftMessage(): RoomMessageState() {
    var giftInfo: GiftMarketInfoResponse.GiftMarketInfo? = null
    var skuInfo: NewGiftMarketInfoResponse.SkuInfo? = null
    var receivers: List<IxreNixUser>? = null
    var amount: Int? = 1
    /**
     * Zero unless assigned after construction.
     */
    var sendTime: Long = 0
    var visible: Boolean = false
    var handled: Boolean = false

    var lordeRioInfo:IconInfo? =null
    constructor(message: BatchSendGiftMessageModel): this() {
        this.roomUser = message.user
        // Each receiver entry is unwrapped to its user; a null receiver list leaves receivers
        // null.
        this.receivers = message.receiverList?.map { it.receiver }
        this.giftInfo = message.gift
        this.amount =message.amount
        this.lordeRioInfo =message.lordeRioInfo
    }
    override fun getMessageType() = 4

    override fun isPersistent(): Boolean {
        // True only when ListUtils does not report the receiver list as empty.
        return !ListUtils.isEmpty(receivers)
    }

    override fun onStatusChanged(status: Int) {}
}
