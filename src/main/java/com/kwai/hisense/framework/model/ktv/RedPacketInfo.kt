/*
 * Red packet status model whose state defaults to RedPacketState.STATE_UN_KNOW; equality and
 * hashing both come from the pipe-joined toString, so they stay consistent.
 */
package com.kwai.hisense.framework.model.ktv

import com.kwai.sun.hisense.util.okhttp.BaseItem

class RedPacketInfo : BaseItem() {
    var state: Int = RedPacketState.STATE_UN_KNOW
    var tip: String? = ""
    var coinTip: String? = ""
    var progress: Int? = 0
    var totalProgress: Int? = 0
    var multipleTip: String? = ""
    var countDownTime: Int? = 0
    var gotCoins: Int? = 0
    var hidden: Boolean? = false //是否隐藏
    var lastDay: Boolean? = false //是否是最后一天
    var fallback: Boolean? = false //用来标识，降级数据

    /**
     * Two instances are equal when state, progress, totalProgress, countDownTime, gotCoins, hidden
     * and tip match; coinTip, multipleTip, lastDay and fallback are ignored.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is RedPacketInfo) {
            return false
        }
        return this.toString() == other.toString()
    }

    override fun hashCode(): Int {
        return toString().hashCode()
    }

    override fun toString(): String {
        return "$state|$progress|$totalProgress|$countDownTime|$gotCoins|$hidden|$tip"
    }
}
