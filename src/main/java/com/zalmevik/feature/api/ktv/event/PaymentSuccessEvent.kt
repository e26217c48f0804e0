/*
 * Event object carrying a timestamp and a flag for whether a VIP purchase occurred.
 */
package com.zalmevik.feature.api.ktv.event

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

data class PaymentSuccessEvent(
    var timestamp: Long = 0L
) : BaseItem() {

    var isBuyVip = false
}
