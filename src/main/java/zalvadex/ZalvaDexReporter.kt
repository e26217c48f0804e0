/*
 * Builds analytics bundles for gift-exchange messages and sends them through KanasReporter: a
 * responder click, a responder button impression, and an exchange result. Each reads the sender
 * id, exchange id and amount from the message's zalvaDexMessage, so a missing message leaves those
 * values null rather than skipping the report. The click derives the gift value from the message
 * amount, while the impression and the result use the gift's own price and amount.
 */
package zalvadex

import android.os.Bundle
import app.account.AccountHolder
import app.analytics.KanasReporter
import app.room.message2.ZalvaDexMessageState

/**
 * 礼物互换相关的一些埋点
 */
object ZalvaDexReporter {


    // 响应方点击礼物互换按钮
    fun reportExchangeResponseClick(message: ZalvaDexMessageState, clickArea: String) {
        val bundle = Bundle()
        bundle.putString("exchange_send_user_id", message.zalvaDexMessage?.sendUser?.userId)
        // The responder id is added only when the target user and its id are both non-null.
        message.zalvaDexMessage?.targetUser?.userId?.apply {
            bundle.putString("exchange_response_user_id", this)
        }
        bundle.putString("exchange_gift_id", message.zalvaDexMessage?.exchangeId)
        bundle.putString("exchange_gift_num", message.zalvaDexMessage?.amount?.toString())
        // Value is the gift price times the message amount. The key is left out when the gift
        // or amount is null.
        val exchangeGift = message.zalvaDexMessage?.gift
        val exchangeAmount = message.zalvaDexMessage?.amount
        if (exchangeGift != null && exchangeAmount != null) {
            bundle.putString("exchange_gift_value",
                    (exchangeGift.price * exchangeAmount).toString())
        }
        bundle.putString("click_area", clickArea)
        // Sent as an operation task, while the impression with the same name goes through
        // reportElementShowWithBundle.
        KanasReporter.reportOperationTaskWithParams("EXCHANGE_GIFT_RESPONSE_BUTTON", bundle)
    }

    // 响应方展示礼物互换按钮
    fun reportExchangeResponseButton(message: ZalvaDexMessageState, clickArea: String) {
        val bundle = Bundle()
        bundle.putString("exchange_send_user_id", message.zalvaDexMessage?.sendUser?.userId)
        message.zalvaDexMessage?.targetUser?.userId?.apply {
            bundle.putString("exchange_response_user_id", this)
        }
        bundle.putString("exchange_gift_id", message.zalvaDexMessage?.exchangeId)
        bundle.putString("exchange_gift_num", message.zalvaDexMessage?.amount?.toString())
        // Value is the gift's price times the gift's own amount, and the key is left out when the
        // gift is null.
        message.zalvaDexMessage?.gift?.apply {
            bundle.putString("exchange_gift_value",
                    (this.price * this.amount).toString())
        }
        bundle.putString("click_area", clickArea)
        KanasReporter.reportElementShowWithBundle("EXCHANGE_GIFT_RESPONSE_BUTTON", bundle)
    }

    // 成功上报
    fun reportExchangeSuccess(message: ZalvaDexMessageState, clickArea: String,
                              status: String, failReason: String) {
        val bundle = Bundle()
        bundle.putString("exchange_send_user_id", message.zalvaDexMessage?.sendUser?.userId)
        // The responder id comes from the signed-in account here, not from the message's target
        // user.
        bundle.putString("exchange_response_user_id", AccountHolder.getUserId())
        bundle.putString("exchange_gift_id", message.zalvaDexMessage?.exchangeId)
        bundle.putString("exchange_gift_num", message.zalvaDexMessage?.amount?.toString())
        message.zalvaDexMessage?.gift?.apply {
            bundle.putString("exchange_gift_value",
                    (this.price * this.amount).toString())
        }
        bundle.putString("click_area", clickArea)
        bundle.putString("status", status)
        // An empty reason leaves the fail_reason key out of the bundle entirely.
        if(failReason.isNotEmpty()){
            bundle.putString("fail_reason", failReason)
        }
        KanasReporter.reportOperationTaskWithParams("SUCCESS_EXCHANGE_GIFT", bundle)
    }
}
