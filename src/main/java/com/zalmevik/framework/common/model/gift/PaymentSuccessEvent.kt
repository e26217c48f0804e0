/*
 * Holds a payment-success timestamp and a mutable isBuyVip flag as a BaseItem. Equality and
 * hashing use only timestamp. hashCode and toString first call PatchProxy and return its value
 * whenever that value is not the PatchProxyResult class.
 */
package com.zalmevik.framework.common.model.gift

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class PaymentSuccessEvent(var timestamp: Long = 0L) : BaseItem() {
    /**
     * Declared in the class body, so the data-class equals, hashCode and toString ignore it: two
     * events that differ only here compare equal.
     */
    var isBuyVip = false
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is PaymentSuccessEvent) return false

        if (timestamp != other.timestamp) return false

        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, PaymentSuccessEvent::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }

        return timestamp.hashCode()
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, PaymentSuccessEvent::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }

        return "PaymentSuccessEvent(timestamp=$timestamp)"
    }


}
