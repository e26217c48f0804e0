/*
 * Mutable BaseItem model of one red packet's state, tips, progress, countdown, coins and flags,
 * compared by a pipe-joined summary.
 */
package com.zalmevik.framework.common.model.ktv

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem

class RedPacketInfo : BaseItem() {
    /**
     * Default -1 equals RedPacketState.STATE_UN_KNOW.
     */
    var state = -1

    var tip: String? = ""

    var coinTip: String? = ""

    var progress: Int? = 0

    var totalProgress: Int? = 0

    var multipleTip: String? = ""

    var countDownTime: Int? = 0

    var gotCoins: Int? = 0

    var hidden: Boolean? = false

    var lastDay: Boolean? = false

    var fallback: Boolean? = false

    // Equality and hash code are based on the toString() summary
    override fun equals(other: Any?): Boolean {
        return if (other !is RedPacketInfo) {
            false
        } else toString().equals(other.toString())
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    /**
     * coinTip, multipleTip, lastDay and fallback are left out, so they never affect equality;
     * state 2, progress 3 of 10, no countdown, 5 coins, visible, null tip gives
     * 2|3|10|0|5|false|null.
     */
    override fun toString(): String {
        return state.toString() +
            "|" + progress +
            "|" + totalProgress +
            "|" + countDownTime +
            "|" + gotCoins +
            "|" + hidden +
            "|" + tip
    }
}
