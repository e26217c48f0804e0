/*
 * Chat-list entry, seat type 4, for one gift sent to several receivers at once. isAvailable gates
 * it on the receiver list, which the model constructor builds by unwrapping each receiver-list
 * entry.
 */
package app.ktv2

import com.zalmevik.framework.common.model.gift.GiftMarketInfoResponse
import com.zalmevik.framework.common.model.ktv.IxreNixUser
import com.kwai.hisense.live.data.model.message.BatchSendGiftMessageModel
import app.util6.CollectionUtils2

class BatchGiftMessage() : KtvSeatBase() {

    var receivers: List<IxreNixUser>? = null

    var gift: GiftMarketInfoResponse.GiftMarketInfo? = null

    var amount: Int? = 1

    override fun getSeatType(): Int {
        return 4
    }

    constructor(message: BatchSendGiftMessageModel) : this() {
        user = message.user
        // A null receiverList leaves receivers null rather than empty.
        receivers = message.receiverList?.map { it.receiver }
        gift = message.gift
        amount = message.amount
    }

    override fun update(value: Int) {

    }

    override fun isAvailable(): Boolean {
        return !CollectionUtils2.isListEmpty(receivers)
    }
}
