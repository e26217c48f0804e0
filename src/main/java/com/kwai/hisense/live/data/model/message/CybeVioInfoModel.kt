package com.kwai.hisense.live.data.model.message

import com.zalmevik.framework.common.model.sun.hisense.util.okhttp.BaseItem
import com.kwai.hisense.live.module.room.playmode.seeksoulmate.model.CybeVioInfo

/**
 * Defaults to null, so CybeVioInfoModel() is valid and equals any other model holding null.
 */
data class CybeVioInfoModel(
    val cybeVioInfo: CybeVioInfo? = null
) : BaseItem() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CybeVioInfoModel) return false
        if (cybeVioInfo != other.cybeVioInfo) return false
        return true
    }

    override fun hashCode(): Int {
        return cybeVioInfo?.hashCode() ?: 0
    }
}
