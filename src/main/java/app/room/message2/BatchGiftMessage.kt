/*
 * Wraps a batch gift-send model as room message type 29. The model constructor copies the sender,
 * the unwrapped receivers, the gift, the amount and the fan-club icon.
 */
package app.room.message2

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.zalmevik.framework.common.model.userinfo.IconInfo
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import com.kwai.sun.hisense.util.util.ListUtils

class BatchGiftMessage() : RoomMessageState() {

    var visible: Boolean = false
    var giftInfo: GiftMarketInfoResponse.GiftMarketInfo? = null
    var receivers: List<IxreNixUser>? = null
    /**
     * Starts at 1 only for instances built with the empty constructor; the model constructor
     * replaces it with the model's amount.
     */
    var amount: Int? = 1

//  roomUser:用户身份信息，amount:本次数量，lordeRioInfo:粉丝团
    var lordeRioInfo:IconInfo? =null

    constructor(message: BatchSendGiftMessageModel) : this() {
        this.roomUser = message.user
        // Each receiver entry is unwrapped to its user; a null receiver list leaves receivers
        // null.
        this.receivers = message.receiverList?.map { it.receiver }
        this.giftInfo = message.gift
        this.amount =message.amount
        this.lordeRioInfo =message.lordeRioInfo
    }

    override fun getMessageType(): Int {
        return 29
    }

    override fun isPersistent(): Boolean {
        // True only when ListUtils does not report the receiver list as empty.
        return !ListUtils.isEmpty(receivers)
    }

    override fun onStatusChanged(status: Int) {}

}
