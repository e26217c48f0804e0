/*
 * Holds one server-supplied threshold entry keyed by a capture type and a headset state string.
 * Its equals, hashCode and toString are written by hand and follow the three properties, each
 * first giving PatchProxy the chance to answer.
 */
package com.zalmevik.component.feature.record.data

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.robust.PatchProxy
import com.kwai.robust.PatchProxyResult

data class SoundThresholdInfo(
    val threshold: Int,
    val recordCapType: Int,
    val headState:String
):BaseItem() {
    override fun equals(other: Any?): Boolean {
        // Any result other than the PatchProxyResult class itself is taken as the comparison
        // outcome, and the field checks below are skipped.
        val result = PatchProxy.applyOneRefs(other, this, SoundThresholdInfo::class.java, "4")
        if (result != PatchProxyResult::class.java) {
            return result as Boolean
        }
        if (this === other)
            return true
        if (other !is SoundThresholdInfo)
            return false
        if (threshold != other.threshold)
            return false
        if (recordCapType != other.recordCapType)
            return false
        if (headState != other.headState)
            return false
        return true
    }

    override fun hashCode(): Int {
        val result = PatchProxy.apply(null, this, SoundThresholdInfo::class.java, "3")
        if (result != PatchProxyResult::class.java) {
            return (result as Number).toInt()
        }
        // Fields are combined in declaration order with multiplier 31, so values that are equal
        // under equals hash the same. For example, threshold 25 and recordCapType 3 give 31*25+3 =
        // 778 before headState is folded in.
        var hash = threshold
        hash = 31 * hash + recordCapType
        hash = 31 * hash + headState.hashCode()
        return hash
    }

    override fun toString(): String {
        val result = PatchProxy.apply(null, this, SoundThresholdInfo::class.java, "2")
        if (result != PatchProxyResult::class.java) {
            return result as String
        }
        return "SoundThresholdInfo(threshold=$threshold, recordCapType=$recordCapType, headState=$headState)"
    }

}
